/*
 * Renders a comment thread as RecyclerView rows: a CommentDetail of type 0 is a main comment and
 * any other type is a reply, each with its own layout and holder, and both read the row's Answer.
 * The constructor reads the logged-in user's id once, and isMe compares comment authors against it
 * so the user's own entries show "我" as the name and hide the like button. Like taps flip
 * Answer.up between 0 and 1, swap the icon and report the new status. Reply taps pass the User
 * being answered, and avatar taps open PersonalActivity with the author's id under "userId".
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.adapter.bean.CommentDetail;
import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.DateUtils;
import com.DrameLio.qidian.util.StringUtils;

import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    //回复和点赞
    OnAnswerListener listener;
    Context context;
    List<CommentDetail> commentDetails;
    /**
     * Id of the user logged in when the adapter was built. It stays null if nobody was logged in,
     * and a login after construction is not picked up.
     */
    String userId;

    /**
     * @param context context
     * @param commentDetails data
     */
    public CommentDetailAdapter(Context context, List<CommentDetail> commentDetails) {
        this.context = context;
        this.commentDetails = commentDetails;
        UserInfo user = UserInfoConfig.getUserInfo();
        if (user != null) {
            userId = user.userId;
        }
    }


    /**
     * 0 means the main comment and 1 means a reply.
     */
    private static final int MAIN_COMMENT_VIEW_TYPE = 0;
    private static final int SUB_COMMENT_VIEW_TYPE = 1;

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a main comment; any other value, for example 1, is shown as a reply.
        CommentDetail cd = commentDetails.get(position);
        if (cd.type == 0) {
            return MAIN_COMMENT_VIEW_TYPE;
        }
        return SUB_COMMENT_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == MAIN_COMMENT_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_detail_main, viewGroup, false);
            return new MainCommentViewHolder(view);
        } else if (viewType == SUB_COMMENT_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_detail_sub, viewGroup, false);
            return new SubCommentViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holders read the same answer field, but a reply row's Answer must carry a non-null
        // answeruser, which the reply holder reads for the avatar, name and id.
        if (holder instanceof MainCommentViewHolder) {
            ((MainCommentViewHolder) holder).bindData(commentDetails.get(position).answer);
        } else if (holder instanceof SubCommentViewHolder) {
            ((SubCommentViewHolder) holder).bindData(commentDetails.get(position).answer);
        }
    }

    @Override
    public int getItemCount() {
        return commentDetails.size();
    }

    /**
     * 主评论
     */
    public class MainCommentViewHolder extends RecyclerView.ViewHolder {

        ImageView headIcon;
        TextView nameTv;
        ImageView likeImg;
        TextView textTv;
        TextView timeTv;
        TextView answerTv;
        LinearLayout answerView;

        public MainCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.item_comment_detail_main_head_icon);
            nameTv = itemView.findViewById(R.id.item_comment_detail_main_head_name);
            likeImg = itemView.findViewById(R.id.item_comment_detail_main_head_concern);
            textTv = itemView.findViewById(R.id.item_comment_detail_main_text);
            timeTv = itemView.findViewById(R.id.item_comment_detail_main_time);
            answerTv = itemView.findViewById(R.id.item_comment_detail_main_answer);
            answerView = itemView.findViewById(R.id.item_comment_detail_main_answer_view);
        }

        /**
         * Binds the avatar, text and formatted time, then wires the reply area, the avatar and the
         * like button; the click handlers keep this Answer and change it in place on like taps.
         */
        public void bindData(Answer answer) {
            GlideUtil.loadCircle(context, HttpConfigs.getBaseUrl() + answer.headportrait, R.drawable.default_head, headIcon);
            textTv.setText(answer.text);
            timeTv.setText(DateUtils.stampToTime(answer.create_time));
            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener gets a new User with only user_id, names and headportrait
                        // copied from the comment, not a User taken from the data.
                        User user = new User();
                        user.user_id = answer.uid;
                        user.names = answer.names;
                        user.headportrait = answer.headportrait;
                        // The comment's aid is sent as the commentId being answered.
                        listener.answerComment(answer.aid, user);
                    }
                }
            });
            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", answer.uid);
                    JumpConfig.jump(context, PersonalActivity.class, bundle);
                }
            });
            // For the logged-in user's own comment the name reads "我" and the like button is
            // hidden. Otherwise visibility is set back explicitly because the holder may be
            // recycled from an own-comment row.
            if (isMe(answer.uid)) {
                nameTv.setText("我");
                likeImg.setVisibility(View.GONE);
            } else {
                nameTv.setText(answer.names);
                likeImg.setVisibility(View.VISIBLE);
                // An up value of 0 means not liked and shows the like-prompt drawable; any other
                // value shows the liked drawable.
                if (answer.up == 0) {
                    GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
                } else {
                    GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
                }
            }

            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to login, and the like state is left untouched.
                    if (!UserInfoConfig.isLogin()) {
                        JumpConfig.jumpLogin(context);
                    } else {
                        if (answer.up == 0) {
                            // State and icon flip before the listener is told, so the screen
                            // changes at once; for example up 0 becomes 1 and onAnswerLike
                            // receives status 1.
                            answer.up = 1;
                            GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
                            if (listener != null) {
                                listener.onAnswerLike(answer, 1);
                            }
                        } else {
                            answer.up = 0;
                            GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
                            if (listener != null) {
                                listener.onAnswerLike(answer, 0);
                            }
                        }

                    }
                }
            });

        }
    }

    /**
     * 次评论
     */
    public class SubCommentViewHolder extends RecyclerView.ViewHolder {

        ImageView headIcon;
        TextView nameTv;
        ImageView likeImg;
        TextView textTv;
        TextView timeTv;
        TextView answerTv;
        LinearLayout answerView;

        public SubCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.item_comment_detail_sub_head_icon);
            nameTv = itemView.findViewById(R.id.item_comment_detail_sub_head_name);
            likeImg = itemView.findViewById(R.id.item_comment_detail_sub_head_concern);
            textTv = itemView.findViewById(R.id.item_comment_detail_sub_text);
            timeTv = itemView.findViewById(R.id.item_comment_detail_sub_time);
            answerTv = itemView.findViewById(R.id.item_comment_detail_sub_answer);
            answerView = itemView.findViewById(R.id.item_comment_detail_sub_answer_view);

        }

        /**
         * Reply rows take their author from answeruser. The text is the 回复 prefix, then a space
         * and the target's name when touser is set, then ": " and the text; with touser "A" and
         * text "ok" it reads "回复 A: ok", and with touser null it reads "回复: ok".
         */
        public void bindData(Answer answer) {
            GlideUtil.loadCircle(context, HttpConfigs.getBaseUrl() + answer.answeruser.headportrait, R.drawable.default_head, headIcon);
            StringBuilder sb = new StringBuilder();
            sb.append("回复").append(answer.touser == null ? "" : (" " + answer.touser.names)).append(": " + answer.text);
            // Set here and again in the branch below, which decides the final name.
            nameTv.setText(answer.answeruser.names);
            textTv.setText(sb.toString());
            timeTv.setText(DateUtils.stampToTime(answer.create_time));

            // Replies compare answeruser.id, while main comments compare uid.
            if (isMe(answer.answeruser.id)) {
                nameTv.setText("我");
                likeImg.setVisibility(View.GONE);
            } else {
                nameTv.setText(answer.answeruser.names);
                likeImg.setVisibility(View.VISIBLE);
                if (answer.up == 0) {
                    GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
                } else {
                    GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
                }
            }

            // Opens the reply author's profile, with answeruser.id under the same "userId" key the
            // main row uses.
            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", "" + answer.answeruser.id);
                    JumpConfig.jump(context, PersonalActivity.class, bundle);
                }
            });

            // Same like toggle as for main comments, acting on this reply's own Answer.
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserInfoConfig.isLogin()) {
                        JumpConfig.jumpLogin(context);
                    } else {
                        if (answer.up == 0) {
                            answer.up = 1;
                            GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
                            if (listener != null) {
                                listener.onAnswerLike(answer, 1);
                            }
                        } else {
                            answer.up = 0;
                            GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
                            if (listener != null) {
                                listener.onAnswerLike(answer, 0);
                            }
                        }
                    }
                }
            });

            // Unlike the main row, this passes the existing answeruser object itself rather than a
            // newly built User.
            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // A reply to a reply targets that reply's author.
                        listener.answerComment(answer.aid, answer.answeruser);
                    }
                }
            });
        }
    }


    /**
     * Returns false whenever StringUtils.isEmpty reports either id as empty, so userId is compared
     * with equals only when both ids pass that check.
     */
    private boolean isMe(String id) {
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(userId)) {
            return false;
        }
        return userId.equals(id);
    }


    /**
     * 评论点赞和回复
     */

    public interface OnAnswerListener {
        /**
         * status is the new like state, 1 for liked and 0 for not liked, sent after Answer.up has
         * already been changed.
         */
        void onAnswerLike(Answer answer, int status);

        /**
         * commentId is the aid of the tapped comment or reply, and user is the author being
         * answered.
         */
        void answerComment(int commentId, User user);
    }

    /**
     * Replaces any previous listener; with null, like taps still flip the local state and icon but
     * nothing is reported, and reply taps do nothing.
     */
    public void setOnAnswerListener(OnAnswerListener listener) {
        this.listener = listener;
    }
}
