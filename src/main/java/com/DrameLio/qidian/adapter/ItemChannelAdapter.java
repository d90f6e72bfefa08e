/*
 * Binds channels to list rows through BaseQuickAdapter, filling the icon, name, introduction and
 * follow icon for each item in convert. Tapping the follow icon needs a login and reports the
 * channel to an optional listener. Tapping the row opens ChannelDetailActivity with the channel's
 * details.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 频道适配器
 */

public class ItemChannelAdapter extends BaseQuickAdapter<Channel> {

    /**
     * Optional; without it, follow taps by a logged-in user do nothing.
     */
    OnItemChannelAdapterListener listener;
    Context context;

    public ItemChannelAdapter(Context context, int layoutResId, List<Channel> data) {
        // The layout given here must hold every id that convert looks up.
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Channel item) {
        // Views are found again on every bind through the helper rather than kept in fields.
        LinearLayout container = helper.getView(R.id.item_channel_list_view_container);
        ImageView headIcon = helper.getView(R.id.item_channel_list_view_icon);
        TextView title = helper.getView(R.id.item_channel_list_view_title);
        TextView subTv = helper.getView(R.id.item_channel_list_view_sub_title);
        ImageView concernImg = helper.getView(R.id.item_channel_list_view_concern);

        // Same as FindItemChannelAdapter: base URL plus the relative img path.
        GlideUtil.loadImg(context, HttpConfigs.getBaseUrl() + item.img, headIcon);
        title.setText(item.type);
        subTv.setText(item.introduction);

        // The boxed value is never null, so follow 0 shows the selector and any other value shows
        // have_concern.
        if (new Integer(item.follow) != null &&item.follow != 0)
            GlideApp.with(context).load(R.drawable.have_concern).into(concernImg);
        else
            GlideApp.with(context).load(R.drawable.post_concern_selector).into(concernImg);

        // The listener here is set on the icon itself, and it gets only the channel, with no
        // position.
        concernImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests go to login and the listener is skipped.
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(context);
                    return;
                }

                if (listener != null)
                    listener.onConcern(item);
            }
        });

        // Same bundle keys as FindItemChannelAdapter, so ChannelDetailActivity gets the same
        // values from both lists.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("channelId", item.id + "");
                bundle.putString("channelIcon", item.img);
                bundle.putString("channelTitle", item.type);
                bundle.putString("channelSub", item.introduction);
                JumpConfig.jump(context, ChannelDetailActivity.class, bundle);
            }
        });
    }

    public void setOnItemChannelAdapterListener(OnItemChannelAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnItemChannelAdapterListener {
        void onConcern(Channel channel);
    }
}
