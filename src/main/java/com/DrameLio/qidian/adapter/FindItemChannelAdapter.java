/*
 * Shows channels in a RecyclerView: each row gets an icon, a name, an introduction and a follow
 * icon, and opens the channel detail screen on tap. onCreateViewHolder inflates
 * item_channel_list_view, and MyViewHolder binds its views through ButterKnife. onBindViewHolder
 * hands the channel at a position to bindData, which fills the row and sets both click handlers.
 * Follow taps go to an optional listener, and only for a logged-in user. The channel list is held
 * by reference, so a change to it shows up at the next count or bind.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;

import java.util.List;

/**
 * Description: 频道适配器
 */

public class FindItemChannelAdapter extends RecyclerView.Adapter<FindItemChannelAdapter.MyViewHolder> {

    /**
     * Used for inflating rows, loading images and starting screens, so it must be able to start
     * activities.
     */
    private Context context;
    /**
     * Not copied: the row count and the bound items come from this same list.
     */
    private List<Channel> channels;
    /**
     * Optional; until it is set, follow taps by a logged-in user do nothing.
     */
    private FindItemChannelAdapterListener listener;

    public FindItemChannelAdapter(Context context, List<Channel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_list_view, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position goes along so the follow listener can tell the caller which row changed.
        holder.bindData(channels.get(position), position);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Non-static so bindData can reach the adapter's context and listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields below through the
            // FindItemChannelAdapter$MyViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.item_channel_list_view_container)
        LinearLayout container;
        @BindView(R.id.item_channel_list_view_icon)
        ImageView headIcon;
        @BindView(R.id.item_channel_list_view_title)
        TextView title;
        @BindView(R.id.item_channel_list_view_sub_title)
        TextView subTv;
        @BindView(R.id.item_channel_list_view_concern_container)
        FrameLayout cocnernContainer;
        @BindView(R.id.item_channel_list_view_concern)
        ImageView concernImg;

        public void bindData(Channel channel, int position)
        {
            GlideUtil.loadImg(context, HttpConfigs.getBaseUrl() + channel.img, headIcon);
            title.setText(channel.type);
            subTv.setText(channel.introduction);

            // A newly boxed Integer is never null, so only follow decides: 0 shows
            // post_concern_selector, and any other value such as 1 shows have_concern.
            if (new Integer(channel.follow) != null &&channel.follow != 0)
                GlideApp.with(context).load(R.drawable.have_concern).into(concernImg);
            else
                GlideApp.with(context).load(R.drawable.post_concern_selector).into(concernImg);

            // Handlers are set again on every bind, so a reused holder acts on its current channel
            // and position.
            cocnernContainer.setOnClickListener(view -> {
                // A guest is sent to login and the listener is not told.
                if (!UserInfoConfig.isLogin()) {
                    JumpConfig.jumpLogin(context);
                    return;
                }

                if (listener != null)
                    listener.onConcern(channel, position);
            });

            // Every value goes as a string; the id is turned into text by concatenation.
            container.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("channelId", channel.id + "");
                bundle.putString("channelIcon", channel.img);
                bundle.putString("channelTitle", channel.type);
                bundle.putString("channelSub", channel.introduction);
                JumpConfig.jump(context, ChannelDetailActivity.class, bundle);
            });
        }
    }

    /**
     * Read at click time, so a listener set after binding still takes effect.
     */
    public void setFindItemChannelAdapterListener(FindItemChannelAdapterListener listener) {
        this.listener = listener;
    }

    public interface FindItemChannelAdapterListener {
        void onConcern(Channel channel, int pos);
    }
}
