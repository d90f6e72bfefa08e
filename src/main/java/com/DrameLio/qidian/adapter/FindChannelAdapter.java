/*
 * Builds a mixed feed from FindChannel entries whose type field picks one of three row layouts: an
 * empty hot-channel row, a strip of followed-channel icons, or a post card. getItemViewType
 * returns that type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the holder class. Post cards decode the user name and text with the app's Base64
 * helper, and read the photo list from JSON. Concern and like taps go to the OnPostListener after
 * a login check. Sharing opens a SharePopup and fills its data when the share action is chosen.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
import com.DrameLio.qidian.adapter.bean.FindChannel;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.Base64;
import com.DrameLio.qidian.util.DateUtils;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.view.PostPicShowView;
import com.DrameLio.qidian.view.popup.SharePopup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FindChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds; they must match the type stored in each FindChannel, since any other value makes
     * onCreateViewHolder return null.
     */
    private static final int HOT_CHANNEL = 0;
    private static final int MY_CONCERN = 1;
    private static final int ALL_POST_ITEM = 2;

    Context context;
    List<FindChannel> findChannels;

    public FindChannelAdapter(Context context, List<FindChannel> findChannels) {
        this.context = context;
        this.findChannels = findChannels;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type decides the layout, so the list can mix kinds in any order.
        return findChannels.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HOT_CHANNEL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_find_hot_view, parent, false);
            return new HotChannelHolder(view);
        } else if (viewType == MY_CONCERN) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_find_my_concern, parent, false);
            return new MyConcernHolder(view);
        } else if (viewType == ALL_POST_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_post_view, parent, false);
            return new PostListHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Hot rows have nothing to bind; concern rows read the channel list in data, and post rows
        // cast obj to Post.
        if (holder instanceof HotChannelHolder) {

        } else if (holder instanceof MyConcernHolder) {
            ((MyConcernHolder) holder).bindData(findChannels.get(position).data);
        } else if (holder instanceof PostListHolder) {
            ((PostListHolder) holder).bindData((Post)findChannels.get(position).obj,position);
        }

    }

    @Override
    public int getItemCount() {
        return findChannels.size();
    }

    /**
     * 热门
     */
    public class HotChannelHolder extends RecyclerView.ViewHolder {
        public HotChannelHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 我的关注
     */
    public class MyConcernHolder extends RecyclerView.ViewHolder {

        /**
         * Holds one inflated icon view per followed channel.
         */
        LinearLayout container;

        public MyConcernHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.item_find_concern_container);
        }

        public void bindData(List<Channel> data) {
            initConcern(data);
        }

        private void initConcern(List<Channel> data) {

            // Clearing first keeps a recycled strip from piling up icons. Then one icon view is
            // inflated per channel, e.g. three followed channels give three icons.
            container.removeAllViews();
            for (Channel myChannel : data) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_concern_img_view, container, false);
                ImageView concernImg = view.findViewById(R.id.item_concern_img_view_img);
                // img is stored as a path relative to the server, so the base URL is prefixed for
                // loading.
                GlideUtil.loadImg(context, HttpConfigs.getBaseUrl()+myChannel.img,concernImg);
                concernImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // aid is turned into a string for channelId, and the icon path is passed
                        // without the base URL.
                        bundle.putString("channelId",""+myChannel.aid);
                        bundle.putString("channelIcon",myChannel.img);
                        bundle.putString("channelTitle",myChannel.type);
                        bundle.putString("channelSub",myChannel.introduction);
                        JumpConfig.jump(context, ChannelDetailActivity.class, bundle);
                    }
                });
                container.addView(view);
            }
        }
    }

    /**
     * 帖子列表
     */
    public class PostListHolder extends RecyclerView.ViewHolder {

        ImageView headIcon;
        TextView nameTv;
        TextView createTimeTv;
        ImageView concernIcon;
        TextView textTv;
        PostPicShowView postPicShowView;
        LinearLayout comment;
        LinearLayout like;
        LinearLayout share;
        LinearLayout content;
        TextView commentTv;
        TextView likeTv;
        ImageView likeImg;
        ImageView del;
        /**
         * The post last bound; shareContent reads it when the popup asks for share data.
         */
        Post post;

        public PostListHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_post_view_content);
            textTv = itemView.findViewById(R.id.item_post_view_text);
            postPicShowView = itemView.findViewById(R.id.item_post_view_img_show);
            headIcon = itemView.findViewById(R.id.item_post_view_head_icon);
            nameTv = itemView.findViewById(R.id.item_post_view_user_name);
            createTimeTv = itemView.findViewById(R.id.item_post_view_create_time);
            concernIcon = itemView.findViewById(R.id.item_post_view_concern);
            comment = itemView.findViewById(R.id.item_post_view_comment);
            commentTv = itemView.findViewById(R.id.item_post_view_comment_tv);
            like = itemView.findViewById(R.id.item_post_view_like);
            likeTv = itemView.findViewById(R.id.item_post_view_like_tv);
            likeImg = itemView.findViewById(R.id.item_post_view_like_img);
            share = itemView.findViewById(R.id.item_post_view_share);
            del = itemView.findViewById(R.id.item_post_view_dislike);
        }

        public void bindData(Post post,int position) {
            this.post = post;
            // The avatar path is relative, like channel icons, so the base URL is prefixed.
            GlideUtil.loadImg(context, HttpConfigs.getBaseUrl() + post.headportrait,headIcon);
            // Name and text arrive Base64-encoded and are decoded only for display.
            nameTv.setText(Base64.decode(post.ubase64));
            createTimeTv.setText(DateUtils.stampToTime(post.create_time));
            textTv.setText(Base64.decode(post.abase64));
            commentTv.setText(""+post.answernum);
            likeTv.setText(""+post.upnum);
            // The photo JSON becomes a list of URLs, and the post id is passed as a string.
            postPicShowView.setDatas(getList(post.photo),""+post.aid);
            concernIcon.setVisibility(View.GONE);
            // up == 1 marks a post already liked by the user; any other value shows the selectable
            // like icon.
            if (post.up==1){
                GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
            }else {
                GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);
            }

            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id",post.aid+"");
                    // The name and text are passed still encoded, unlike the decoded values shown
                    // in the card.
                    bundle.putString("post_name",post.ubase64);
                    bundle.putString("post_text",post.abase64);
                    JumpConfig.jump(context, PostDetailActivity.class, bundle);
                }
            });

            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", ""+ post.uid);
                    JumpConfig.jump(context, PersonalActivity.class, bundle);
                }
            });

            concernIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                        return;
                    }
                    // With no listener set, the tap does nothing after the login check.
                    if (listener!=null)
                        listener.onConcern(post);
                }
            });

            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                        return;
                    }
                    if (listener != null)
                        listener.onLike(post);

                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to pick the entry to remove.
                    delItemPost(position);
                }
            });

            share.setOnClickListener(v -> showSharePopup());
        }

        /**
         * Returns a new empty list when StringUtils.isEmpty holds for the JSON. Otherwise Gson
         * parses it as a JSON array of strings, e.g. ["a.jpg","b.jpg"] gives two entries.
         */
        private List<String> getList(String photoJson) {

            if (StringUtils.isEmpty(photoJson)) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            List<String> list = gson.fromJson(photoJson, new TypeToken<List<String>>() {
            }.getType());
            return list;
        }

        private void delItemPost(int position) {

            // Removes the entry from the list the adapter itself reads, then notifies so the rows
            // after it shift up.
            findChannels.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }

        private void showSharePopup() {
            // Stored in the adapter field so shareContent can fill it; context must be an
            // AppCompatActivity for the fragment manager cast.
            sharePopup = SharePopup.instance(0);
            sharePopup.show(((AppCompatActivity) context).getSupportFragmentManager(),"share");
            sharePopup.setSharePopupListener(new SharePopup.SharePopupListener() {
                @Override
                public boolean onClickShare() {
                    // Returns true after shareContent has given the popup its image, title, text
                    // and link.
                    return shareContent();
                }

                @Override
                public void onClickReport() {

                }
            });
        }

        private boolean shareContent() {

            String url = "http://share.example/app/share.html?id="+post.aid;
            // Text is empty when abase64 is empty and decoded otherwise; the image is the first
            // photo, or a fixed logo URL when the post has none.
            String text = StringUtils.isEmpty(post.abase64)?"":Base64.decode(post.abase64);
            String imgUrl = getList(post.photo).size()>0?getList(post.photo).get(0):"http://share.example/theme/app/default/static/image/sharelogo.png";
            String shareTitle = "七点APP";
            sharePopup.setData(imgUrl,shareTitle,text,url);
            return true;
        }
    }

    /**
     * Shared by all post rows and read at tap time; null means concern and like taps are ignored.
     */
    OnPostListener listener;

    public interface OnPostListener {
        void onConcern(Post post);
        void onLike(Post post);
    }

    public void setOnPostListener(OnPostListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by all post rows; each showSharePopup call replaces it with the newest popup.
     */
    SharePopup sharePopup;
}
