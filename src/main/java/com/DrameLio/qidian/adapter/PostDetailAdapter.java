/*
 * Renders a post detail screen as one RecyclerView. It mixes one kind of row for the post itself
 * with rows for its comments, chosen by each PostDetail's type. Content rows show the author,
 * text, pictures and a follow button. Comment rows show the commenter, text, reply count and a
 * like button. The follow and like taps change the Post or Answer objects in place, swap the
 * button image and report the new state through OnPostDetailAdapterListener. isMe compares ids
 * with the user id read once at construction to hide these buttons on the user's own posts and
 * comments.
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
import com.DrameLio.qidian.activity.CommentDetailActivity;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.adapter.bean.PostDetail;
import com.DrameLio.qidian.bean.Answer;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.Base64;
import com.DrameLio.qidian.util.DateUtils;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.view.PostPicShowView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Each entry's obj must be a Post when its type is 0 and an Answer otherwise, because
     * onBindViewHolder casts it based on that type.
     */
    List<PostDetail>postDetails;
    OnPostDetailAdapterListener listener;
    private static final int CONTENT_VIEW_TYPE = 0;
    private static final int COMMENT_VIEW_TYPE = 1;
    /**
     * Read once when the adapter is built and left null when no user info exists. If the user logs
     * in later, this adapter does not see it.
     */
    String userId;

    public PostDetailAdapter(Context context, List<PostDetail> postDetails){
        this.context = context;
        this.postDetails = postDetails;
        UserInfo info = UserInfoConfig.getUserInfo();
        if(info!=null){
            userId = info.userId;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 0 gives a content row; every other value is treated as a comment.
        return postDetails.get(position).type==0?CONTENT_VIEW_TYPE:COMMENT_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if(i==CONTENT_VIEW_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_post_detail_content, viewGroup, false);
            return new PostDetailViewHolder(view);
        }else if(i==COMMENT_VIEW_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_post_detail_comment, viewGroup, false);
            return new PostCommentViewHolder(view);
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The holder class decides the cast: content holders get the entry's Post with its channel
        // and follow flag, and comment holders get its Answer.
        if(viewHolder instanceof PostDetailViewHolder){
            ((PostDetailViewHolder) viewHolder).bindData((Post)postDetails.get(i).obj, postDetails.get(i).channel,postDetails.get(i).isFollow);
        }else if(viewHolder instanceof PostCommentViewHolder){
            ((PostCommentViewHolder) viewHolder).bindData((Answer) postDetails.get(i).obj);
        }
    }

    @Override
    public int getItemCount() {
        return postDetails.size();
    }

    public class PostDetailViewHolder extends RecyclerView.ViewHolder{
        ImageView headIcon;
        TextView nameTv;
        TextView timeTv;
        ImageView cocernImg;
        TextView textTv;
        PostPicShowView showView;
        TextView typeTv;
        public PostDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.item_post_detail_content_head_icon);
            nameTv = itemView.findViewById(R.id.item_post_detail_content_head_name);
            timeTv = itemView.findViewById(R.id.item_post_detail_content_head_time);
            cocernImg = itemView.findViewById(R.id.item_post_detail_content_head_concern);
            textTv = itemView.findViewById(R.id.item_post_detail_content_text);
            showView = itemView.findViewById(R.id.item_post_detail_content_imgs);
            typeTv = itemView.findViewById(R.id.item_post_detail_content_type);
        }

        public void bindData(Post post, Channel channel,int isFollow){
            // The channel is read without a null check, so content entries must carry one.
            typeTv.setText("#"+channel.type+"#");
            GlideUtil.loadCircle(context, HttpConfigs.getBaseUrl()+post.headportrait,
                    R.drawable.default_head,headIcon);
            // The author name and the post text arrive Base64-encoded and are decoded for display.
            nameTv.setText(Base64.decode(post.ubase64));
            timeTv.setText(DateUtils.stampToTime(post.create_time));
            textTv.setText(Base64.decode(post.abase64));
            // The photo field holds a JSON array of strings, which getList turns into a list. The
            // author id is passed along with it.
            showView.setDatas(getList(post.photo),post.uid+"");
            // The user cannot follow themselves, so the follow button is hidden on their own post.
            if(isMe(post.uid+"")){
                cocernImg.setVisibility(View.GONE);
            }else {
                // The isFollow value from the PostDetail sets the first image: 0 shows the follow
                // selector and any other value shows the followed image.
                if(isFollow==0) {
                    GlideApp.with(context).load(R.drawable.post_concern_selector).into(cocernImg);
                }else {
                    GlideApp.with(context).load(R.drawable.have_concern).into(cocernImg);
                }
            }

            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", post.uid+"");
                    JumpConfig.jump(context, PersonalActivity.class, bundle);
                }
            });

            cocernImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login and nothing is toggled.
                    if(!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                    }else {
                        // The toggle reads post.follow, not the isFollow value used for the first
                        // image; empty or "0" counts as not followed. Example: with follow "0",
                        // the listener gets 1, follow becomes "1" and the followed image is shown.
                        if(StringUtils.isEmpty(post.follow)||post.follow.equals("0")){
                            if(listener!=null){
                                listener.onConcern(post,1);
                            }
                            post.follow = "1";
                            GlideApp.with(context).load(R.drawable.have_concern).into(cocernImg);
                        }else {
                            if(listener!=null){
                                listener.onConcern(post,0);
                            }
                            post.follow = "0";
                            GlideApp.with(context).load(R.drawable.post_concern_selector).into(cocernImg);
                        }
                        // follow has just been set to "1" or "0", so parsing it gives the new
                        // state. That state is broadcast with the author id through StateEvent.
                        StateEvent.sendConcern(post.uid+"",new Integer(post.follow));
                    }
                }
            });
        }

        /**
         * Null or empty JSON gives an empty list; otherwise Gson parses the text as a list of
         * strings.
         */
        private List<String> getList(String json){
            if(StringUtils.isEmpty(json)){
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            List<String>ls = gson.fromJson(json,type);
            return ls;
        }
    }

    public class PostCommentViewHolder extends RecyclerView.ViewHolder{
        ImageView headIcon;
        TextView nameTv;
        ImageView likeImg;
        TextView textTv;
        TextView timeTv;
        TextView countTv;
        LinearLayout jumpConmment;
        public PostCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            jumpConmment = itemView.findViewById(R.id.item_post_detail_comment_jump_comment);
            headIcon = itemView.findViewById(R.id.item_post_detail_comment_head_icon);
            nameTv = itemView.findViewById(R.id.item_post_detail_comment_head_name);
            likeImg = itemView.findViewById(R.id.item_post_detail_comment_head_like);
            textTv = itemView.findViewById(R.id.item_post_detail_comment_text);
            timeTv = itemView.findViewById(R.id.item_post_detail_comment_text_time);
            countTv = itemView.findViewById(R.id.item_post_detail_comment_count);
        }

        public void bindData(Answer answer){
            GlideUtil.loadCircle(context, HttpConfigs.getBaseUrl()+answer.headportrait,
                    R.drawable.default_head,headIcon);
            textTv.setText(answer.text);
            timeTv.setText(DateUtils.stampToTime(answer.create_time));
            countTv.setText(answer.count+"回复");
            // Users cannot like their own comment, so the like button is shown only on other
            // people's comments. Own comments show a fixed label instead of the commenter's name.
            if(!isMe(answer.uid)) {
                 // a recycled holder may still have the like button hidden
                 likeImg.setVisibility(View.VISIBLE);
                 nameTv.setText(answer.names);
                 // An up value of 0 means not liked; any other value shows the liked image.
                 if(answer.up == 0){
                     GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
                 }else {
                     GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
                 }
            }else {
                likeImg.setVisibility(View.GONE);
                nameTv.setText("我");
            }

            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", answer.uid);
                    JumpConfig.jump(context, PersonalActivity.class, bundle);
                }
            });

            // The whole Answer goes into the bundle as a Serializable for the comment detail
            // screen.
            jumpConmment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("answer", answer);
                    JumpConfig.jump(context, CommentDetailActivity.class, bundle);
                }
            });

            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                    }else {
                        // Unlike the follow toggle, this changes answer.up and the image before
                        // calling the listener, and passes the new state, 1 for liked and 0 for
                        // unliked.
                        if(answer.up==0) {
                            answer.up =1;
                            GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
                            if(listener!=null){
                                listener.onAnswerLike(answer,1);
                            }
                        }else {
                            answer.up =0;
                            GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
                            if(listener!=null){
                                listener.onAnswerLike(answer,0);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setOnPostDetailAdapterListener(OnPostDetailAdapterListener listener){
        this.listener = listener;
    }

    public interface OnPostDetailAdapterListener{
        void onConcern(Post post,int isFollow);
        void onAnswerLike(Answer answer,int isLike);
    }

    /**
     * An empty id on either side counts as not the current user, so a logged-out viewer never
     * matches anything.
     */
    private boolean isMe(String id){
        if(StringUtils.isEmpty(id)||StringUtils.isEmpty(userId)){
            return false;
        }
        return userId.equals(id);
    }
}
