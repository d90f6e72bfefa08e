/*
 * Shows the user's followed channels as a RecyclerView of channel images and opens a channel's
 * detail screen when its image is tapped. onCreateViewHolder inflates one image row per holder.
 * onBindViewHolder hands the channel at that position to the holder's bindData. bindData loads the
 * picture and sets a click listener that packs the channel's fields into a Bundle for
 * ChannelDetailActivity. The adapter and its holders share the context and the channel list given
 * to the constructor.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;

import java.util.List;

public class MyConcernChannelAdapter extends RecyclerView.Adapter<MyConcernChannelAdapter.MyViewHolder> {
    private Context context;
    /**
     * This is the caller's list, kept by reference. getItemCount and binding read it directly, so
     * the caller must notify the adapter after changing it.
     */
    private List<Channel>channels;

    public MyConcernChannelAdapter(Context context, List<Channel> channels){
        this.context = context;
        this.channels = channels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row layout params from the
        // RecyclerView but leaves attaching to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_concern_img_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.bindData(channels.get(i));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_concern_img_view_img)
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(Channel channel){
            // The image address is the base URL with channel.img appended, so img is used as a
            // path relative to that base.
            GlideUtil.loadImg(context, HttpConfigs.getBaseUrl()+channel.img,imageView);
            // Setting the listener on each bind replaces the previous one. A recycled holder
            // therefore opens the channel it now shows, not the one it showed before.
            imageView.setOnClickListener(v->{
                Bundle bundle = new Bundle();
                // Every extra is stored as a string, so the numeric aid is turned into text by
                // appending an empty string.
                bundle.putString("channelId", channel.aid+"");
                bundle.putString("channelIcon", channel.img);
                bundle.putString("channelTitle", channel.type);
                bundle.putString("channelSub", channel.introduction);
                JumpConfig.jump(context, ChannelDetailActivity.class,bundle);
            });
        }
    }
}
