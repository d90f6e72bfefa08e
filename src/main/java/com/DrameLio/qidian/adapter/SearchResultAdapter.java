/*
 * Lays out search results as a mixed RecyclerView list: a row of matched users, a row of matched
 * channels, and single posts. Each SearchResult carries its view type, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on that value to pick the layout, the holder
 * class and the data field. User and channel rows list up to six or five entries, plus a "more"
 * entry that opens the full search with the query kept in searchInfo. Post rows show one post and,
 * after a login check, hand follow and like taps to the listener set by setOnPostListener.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
import com.DrameLio.qidian.activity.SearchChannelActivity;
import com.DrameLio.qidian.activity.SearchUserActivity;
import com.DrameLio.qidian.adapter.bean.SearchResult;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.Base64;
import com.DrameLio.qidian.util.DateUtils;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.view.PostPicShowView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<SearchResult> searchResultList;
    /**
     * The search text. The "more" entries pass it on to the full user and channel search screens.
     */
    String searchInfo;
    /**
     * View type codes. They must match the type values stored in each SearchResult.
     */
    private final static int ITEM_TYPE_USER=0;
    private final static int ITEM_TYPE_CHANNEL=1;
    private final static int ITEM_TYPE_POST=2;
    /**
     * Receives follow and like taps from post rows. When it is null, those taps do nothing after
     * the login check.
     */
    FindChannelAdapter.OnPostListener listener;
    public SearchResultAdapter(Context context,List<SearchResult> list,String info){
        this.context=context;
        this.searchResultList=list;
        this.searchInfo=info;
    }
    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data, so it decides both the layout chosen below and
        // the cast in onBindViewHolder.
        return this.searchResultList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case ITEM_TYPE_USER:
                View userView=LayoutInflater.from(context).inflate(R.layout.item_search_result_user,parent,false);
                holder=new UserViewHolder(userView);
                break;
            case ITEM_TYPE_CHANNEL:
                View channelView=LayoutInflater.from(context).inflate(R.layout.item_search_result_channel,parent,false);
                holder = new ChannelViewHolder(channelView);
                break;
            case ITEM_TYPE_POST:
                View postView=LayoutInflater.from(context).inflate(R.layout.item_post_view,parent,false);
                holder = new PostViewHolder(postView);
                break;
            // An unknown type still gets a post layout, and onBindViewHolder treats any type other
            // than user or channel as a post, so the two stay in step.
            default:
                View defaultView=LayoutInflater.from(context).inflate(R.layout.item_post_view,parent,false);
                holder = new PostViewHolder(defaultView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // User and channel rows read the datas list and the show flag, while post rows read the
        // single data object. Each cast depends on the SearchResult holding the matching kind.
        if(this.searchResultList.get(position).type==ITEM_TYPE_USER){
            ((UserViewHolder)holder).bindData((List<User>) this.searchResultList.get(position).datas,this.searchResultList.get(position).show);
        }else if(this.searchResultList.get(position).type==ITEM_TYPE_CHANNEL){
            ((ChannelViewHolder)holder).bindData((List<Channel>) this.searchResultList.get(position).datas,this.searchResultList.get(position).show);
        }else {
            ((PostViewHolder)holder).bindData((Post) this.searchResultList.get(position).data);
        }
    }

    @Override
    public int getItemCount() {
        return this.searchResultList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        LinearLayout itemContainer;
        FrameLayout enter;
        /**
         * Kept so that bindData and setVisibility can change the row's own size and visibility.
         */
        View itemView;
        public UserViewHolder(View view){
            super(view);
            itemView=view;
            this.container=(LinearLayout)view.findViewById(R.id.item_search_result_user);
            this.itemContainer=(LinearLayout)view.findViewById(R.id.item_search_result_user_container);
            this.enter=(FrameLayout)view.findViewById(R.id.item_search_result_user_enter);
        }
        public void bindData(List<User> list, boolean show){
            // A hidden user row returns before the list is filled, so its old child views stay in
            // place but unseen.
            if(!show){
                setVisibility();
                return;
            }
            // A holder collapsed while the users were pending is bound again in place; open it.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            // A null list leaves the row visible, still holding the children from its last bind.
            if(list==null){
                return;
            }
            this.itemContainer.removeAllViews();
            // Fewer than six users hides the "more" entry; six or more show it again.
            if(list.size()<6){
                this.enter.setVisibility(View.GONE);
            }else {
                this.enter.setVisibility(View.VISIBLE);
            }
            // The listener reads searchInfo when tapped, so it sends the adapter's current query.
            this.enter.setOnClickListener(v -> {
                /* 显示更多用户 */
                Intent intent=new Intent();
                intent.putExtra("searchInfo",searchInfo);
                JumpConfig.jump(context, SearchUserActivity.class,intent);
            });
            // Indices 0 to 5 are inflated, and at i equal to 6 the method returns. A list of ten
            // users therefore shows six.
            for(int i=0;i<list.size();i++){
                if(i>5)return;
                User user=list.get(i);
                // Inflated with the container as parent but not attached, so the item gets the
                // container's layout params; addView below attaches it.
                View view=LayoutInflater.from(context).inflate(R.layout.item_search_user_view,this.itemContainer,false);
                ImageView imageView=(ImageView)view.findViewById(R.id.item_search_user_view_img);
                TextView textView=(TextView)view.findViewById(R.id.item_search_user_view_tv);
                GlideApp.with(context)
                        .load(HttpConfigs.getBaseUrl()+user.headportrait)
                        .into(imageView);
                textView.setText(user.names);
                // Each listener captures its own user, so a tap opens that entry's profile.
                // user_id becomes a string by concatenation.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        bundle.putString("userId",""+user.user_id);
                        JumpConfig.jump(context, PersonalActivity.class,bundle);
                    }
                });
                this.itemContainer.addView(view);
            }

        }
        /**
         * A plain GONE can still take space in a RecyclerView, so the width and height are also
         * set to 0. bindData restores them when the holder is bound again with show true.
         */
        private void setVisibility(){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width=0;
            itemView.setLayoutParams(params);
        }
    }
    /**
     * Unlike the user row, this row hides only its inner container view, and it never resets its
     * own layout params.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        LinearLayout itemContainer;
        FrameLayout enter;
        public ChannelViewHolder(View view){
            super(view);
            this.container=(LinearLayout)view.findViewById(R.id.item_search_result_channel);
            this.itemContainer=(LinearLayout)view.findViewById(R.id.item_search_result_channel_container);
            this.enter=(FrameLayout)view.findViewById(R.id.item_search_result_channel_enter);
        }
        public void bindData(List<Channel> list,boolean show){
            if(!show){
                this.container.setVisibility(View.GONE);
                return;
            }
            this.container.setVisibility(View.VISIBLE);
            if(list==null){
                return;
            }
            // The "more" entry is hidden below five channels and shown from five on.
            if(list.size()<5){
                this.enter.setVisibility(View.GONE);
            }else {
                this.enter.setVisibility(View.VISIBLE);
            }
            this.enter.setOnClickListener(v -> {
                /* 显示更多圈子 */
                Intent intent=new Intent();
                intent.putExtra("searchInfo",searchInfo);
                JumpConfig.jump(context, SearchChannelActivity.class,intent);
            });
            // Children are cleared only after the show and null checks, so a hidden row or a row
            // with a null list keeps its previous entries.
            this.itemContainer.removeAllViews();
            for(int i=0;i<list.size();i++){
                // Stops after index 4, so at most five channels appear, matching the five-item
                // threshold for the "more" entry.
                if(i>4)return;
                Channel channel=list.get(i);
                View view=LayoutInflater.from(context).inflate(R.layout.item_search_channel_view,this.itemContainer,false);
                ImageView imageView=(ImageView)view.findViewById(R.id.item_search_channel_view_img);
                TextView textView=(TextView)view.findViewById(R.id.item_search_channel_view_tv);
                /* 加载图片 */
                GlideApp.with(context)
                        .load(HttpConfigs.getBaseUrl()+channel.img)
                        .into(imageView);
                textView.setText(channel.type);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle=new Bundle();
                        // The detail screen gets the channel's id, icon path, name and
                        // introduction as strings. The icon path goes without the base URL that is
                        // prefixed when loading it here.
                        bundle.putString("channelId",""+channel.id);
                        bundle.putString("channelIcon",channel.img);
                        bundle.putString("channelTitle",channel.type);
                        bundle.putString("channelSub",channel.introduction);
                        JumpConfig.jump(context, ChannelDetailActivity.class,bundle);
                    }
                });
                this.itemContainer.addView(view);
            }
        }
    }
    /**
     * Views of one post card, each looked up once by id. bindData sets their content and click
     * handlers every time the holder is reused.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder{
        LinearLayout content;
        TextView textTv;
        PostPicShowView postPicShowView;
        ImageView headIcon;
        TextView nameTv;
        TextView createTimeTv;
        ImageView concernIcon;
        LinearLayout comment;
        TextView commentTv;
        LinearLayout like;
        TextView likeTv;
        ImageView likeImg;
        LinearLayout share;
        ImageView del;
        public PostViewHolder(View view){
            super(view);
            content=(LinearLayout)view.findViewById(R.id.item_post_view_content);
            textTv=(TextView)view.findViewById(R.id.item_post_view_text);
            postPicShowView=(PostPicShowView)view.findViewById(R.id.item_post_view_img_show);
            headIcon=(ImageView)view.findViewById(R.id.item_post_view_head_icon);
            nameTv=(TextView)view.findViewById(R.id.item_post_view_user_name);
            createTimeTv=(TextView)view.findViewById(R.id.item_post_view_create_time);
            concernIcon=(ImageView)view.findViewById(R.id.item_post_view_concern);
            comment=(LinearLayout)view.findViewById(R.id.item_post_view_comment);
            commentTv=(TextView)view.findViewById(R.id.item_post_view_comment_tv);
            like=(LinearLayout)view.findViewById(R.id.item_post_view_like);
            likeTv=(TextView)view.findViewById(R.id.item_post_view_like_tv);
            likeImg=(ImageView)view.findViewById(R.id.item_post_view_like_img);
            share=(LinearLayout)view.findViewById(R.id.item_post_view_share);
            del=(ImageView)view.findViewById(R.id.item_post_view_dislike);
        }
        public void bindData(Post post){
            // Avatar paths from the post are joined to HttpConfigs.getBaseUrl() before loading.
            GlideUtil.loadImg(context, HttpConfigs.getBaseUrl()+post.headportrait,this.headIcon);
            // The name and body text arrive Base64-encoded and are decoded for display. The
            // content click handler below passes the encoded forms on.
            nameTv.setText(Base64.decode(post.ubase64));
            String createTime= DateUtils.stampToTime(post.create_time);
            createTimeTv.setText(createTime);
            this.textTv.setText(Base64.decode(post.abase64));
            // The counts become text by concatenation, because setText given a bare int would read
            // it as a resource id.
            this.commentTv.setText(""+post.answernum);
            likeTv.setText(""+post.upnum);
            // photo holds a JSON array of image paths. getList turns it into a list, which is
            // empty when photo is empty.
            this.postPicShowView.setDatas(getList(post.photo),""+post.aid);
            // follow is a string. null or "0" shows the follow button, and any other value shows
            // the followed mark.
            if(post.follow!=null&&!post.follow.equals("0")){
                /* 加载关注图表 */
                GlideApp.with(context)
                        .load(R.drawable.have_concern)
                        .into(this.concernIcon);
            }else {
                GlideApp.with(context)
                        .load(R.drawable.post_concern_selector)
                        .into(this.concernIcon);
            }
            // Only an up value of 1 counts as liked. Every other value shows the like button.
            if(post.up==1){
                GlideApp.with(context)
                        .load(R.drawable.post_have_like)
                        .into(this.likeImg);
            }else {
                GlideApp.with(context)
                        .load(R.drawable.post_like_selector)
                        .into(this.likeImg);
            }
            /* 进入帖子详情界面 */
            this.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("post_id",""+post.aid);
                    bundle.putString("post_name",post.ubase64);
                    bundle.putString("post_text",post.abase64);
                    JumpConfig.jump(context, PostDetailActivity.class,bundle);
                }
            });
            /* 进入个人信息界面 */
            this.headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("userId",""+post.uid);
                    JumpConfig.jump(context, PersonalActivity.class,bundle);
                }
            });
            /* 关注 */
            this.concernIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a login, follow and like taps open the login screen instead of
                    // reaching the listener.
                    if(!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                        return;
                    }
                    if(listener!=null){
                        listener.onConcern(post);
                    }
                }
            });
            /* 点赞 */
            this.likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                        return;
                    }
                    if(listener!=null){
                        listener.onLike(post);
                    }
                }
            });
        }
        /**
         * Example: a photo value of ["a.jpg","b.jpg"] gives a two-item list.
         */
        private List<String> getList(String data){
            // An empty value returns an empty list without parsing.
            if(StringUtils.isEmpty(data)){
                return new ArrayList<>();
            }
            Gson gson=new Gson();
            List<String> list=gson.fromJson(data,new TypeToken<List<String>>() {}.getType());
            return list;
        }
    }
    public interface OnPostListener{
        /* 关注 */
        public void onConcern(Post post);
        /* 点赞 */
        public void onLike(Post post);
    }
    /**
     * The post click handlers read this field when tapped, so rows bound earlier also use the
     * newest listener.
     */
    public void setOnPostListener(FindChannelAdapter.OnPostListener listener){
        this.listener=listener;
    }
}
