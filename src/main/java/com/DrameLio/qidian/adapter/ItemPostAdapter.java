/*
 * Binds posts to list rows through BaseQuickAdapter, showing the decoded text and author, images,
 * time, follow, like and comment counts. convert sets click handlers on each row. Opening a post
 * or a profile calls the listener's onJump and then navigates. Follow and like need a login and
 * are passed to the listener. Dislike removes the row from the shared list at once. Share stores
 * the tapped post in a field and opens a SharePopup, whose share callback later builds the content
 * from that field.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 帖子适配器
 */

public class ItemPostAdapter extends BaseQuickAdapter<Post> {

    OnPostListener listener;
    Context context;
    /**
     * Set to false by the second constructor; it hides both the follow and dislike icons.
     */
    boolean showConcern = true;
    /**
     * The same list given to super, so removing from it changes the rows shown.
     */
    List<Post> data;
    /**
     * Set by a share tap and read later by shareContent when the popup asks for content.
     */
    private Post post;

    SharePopup sharePopup;

    public ItemPostAdapter(Context context, int layoutResId, List<Post> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.data = data;
    }

    public ItemPostAdapter(Context context, int layoutResId, List<Post> data, boolean showConcern) {
        super(context, layoutResId, data);
        this.context = context;
        this.data = data;
        this.showConcern = showConcern;
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        LinearLayout container = helper.getView(R.id.item_post_view_content);
        TextView contentTv = helper.getView(R.id.item_post_view_text);
        PostPicShowView picShowView = helper.getView(R.id.item_post_view_img_show);
        ImageView headIcon = helper.getView(R.id.item_post_view_head_icon);
        TextView userName = helper.getView(R.id.item_post_view_user_name);
        TextView createTime = helper.getView(R.id.item_post_view_create_time);
        ImageView concern = helper.getView(R.id.item_post_view_concern);
        LinearLayout shareView = helper.getView(R.id.item_post_view_share);
        ImageView cancel = helper.getView(R.id.item_post_view_dislike);
        LinearLayout commentView = helper.getView(R.id.item_post_view_comment);
        TextView commentTV = helper.getView(R.id.item_post_view_comment_tv);
        LinearLayout likeView = helper.getView(R.id.item_post_view_like);
        ImageView likeImg = helper.getView(R.id.item_post_view_like_img);
        TextView likeTV = helper.getView(R.id.item_post_view_like_tv);

        // Post text and user name are kept Base64-encoded and decoded only for display.
        contentTv.setText(Base64.decode(item.abase64));
        // photo holds a JSON string array; the post id goes along as a string.
        picShowView.setDatas(getList(item.photo), "" + item.aid);
        GlideUtil.loadCircle(context, HttpConfigs.getBaseUrl() + item.headportrait, R.drawable.default_head, headIcon);
        userName.setText(Base64.decode(item.ubase64));
        createTime.setText(DateUtils.stampToTime(item.acreate_time));

        if (!showConcern) {
            concern.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        } else {
            // Only a non-null follow equal to 1 shows have_concern; null or any other value shows
            // the selector.
            if (item.follow != null && Integer.valueOf(item.follow) == 1)
                GlideApp.with(context).load(R.drawable.have_concern).into(concern);
            else
                GlideApp.with(context).load(R.drawable.post_concern_selector).into(concern);
        }

        commentTV.setText("" + item.answernum);

        // up equal to 1 marks a post as liked by this user.
        if (item.up == 1)
            GlideApp.with(context).load(R.drawable.post_have_like).into(likeImg);
        else
            GlideApp.with(context).load(R.drawable.post_like_selector).into(likeImg);

        likeTV.setText("" + item.upnum);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears first, and the detail screen opens whether a listener is set
                // or not.
                if (listener != null)
                    listener.onJump(item);

                Bundle bundle = new Bundle();
                bundle.putString("post_id", item.aid + "");
                // Name and text go still encoded, as stored on the post.
                bundle.putString("post_name", item.ubase64);
                bundle.putString("post_text", item.abase64);
                JumpConfig.jump(context, PostDetailActivity.class, bundle);
            }
        });

        // Same order as a row tap: onJump first, then the profile opens with the author's uid.
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onJump(item);

                Bundle bundle = new Bundle();
                bundle.putString("userId", item.uid + "");
                JumpConfig.jump(context, PersonalActivity.class, bundle);
            }
        });

        concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(context);
                    return;
                }

                if (listener != null)
                    listener.onConcern(item);
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(context);
                    return;
                }

                if (listener != null)
                    listener.onLike(item);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the row locally; the listener is not told.
                delItemPost(item);
            }
        });

        shareView.setOnClickListener(v -> {
            // Keeps the item in the field, because the popup asks for share content only later.
            post = item;
            showSharePopup();
        });
    }

    /**
     * Null or empty photo gives an empty list; otherwise the JSON is parsed, so ["a.jpg","b.jpg"]
     * gives two urls.
     */
    private List<String> getList(String photo) {
        if (StringUtils.isEmpty(photo)) {
            return new ArrayList<>();
        }

        Gson gson = new Gson();
        return gson.fromJson(photo, new TypeToken<List<String>>(){}.getType());
    }

    /**
     * Finds the first entry with the same aid, removes it from the shared list and notifies the
     * adapter.
     */
    private void delItemPost(Post item) {
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
            if (item.aid == data.get(i).aid) {
                pos = i;
                break;
            }
        }

        data.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds every row from pos on; for example, removing index 1 from five posts leaves
        // four, and the range starts at 1 with a count of 4.
        notifyItemRangeChanged(pos, data.size());
    }

    private void showSharePopup() {
        // A new popup is made on every share tap, so the old reference is replaced.
        sharePopup = SharePopup.instance(0);
        // The cast needs the adapter to be built with an AppCompatActivity context.
        sharePopup.show(((AppCompatActivity)context).getSupportFragmentManager(), "share");
        sharePopup.setSharePopupListener(new SharePopup.SharePopupListener() {
            @Override
            public void onClickReport() {

            }

            @Override
            public boolean onClickShare() {
                // Returns shareContent's result, which is true.
                return shareContent();
            }
        });
    }

    /**
     * Uses the stored post: the link carries its aid and the text is its decoded content, or
     * empty.
     */
    private boolean shareContent() {
        String link = "http://share.example/qidian/share.html?id=" + post.aid;
        String description = StringUtils.isEmpty(post.abase64) ? "" : Base64.decode(post.abase64);
        String img = "http://share.example/theme/qidian/default/static/image/qidianshearlogo.png";

        // A post with photos shares its first photo url in place of the default image; photo is
        // parsed for each call.
        if (getList(post.photo).size() > 0)
            img = getList(post.photo).get(0);

        // Passes image, description, the fixed title text and link, in that order.
        sharePopup.setData(img, description, "七点--让生活有趣起来。", link);
        return true;
    }

    /**
     * Read at click time, so it may be set after rows are bound.
     */
    public void setOnPostListener(OnPostListener listener) {
        this.listener = listener;
    }

    public interface OnPostListener {
        void onConcern(Post post);
        void onLike(Post post);
        void onJump(Post post);
    }
}
