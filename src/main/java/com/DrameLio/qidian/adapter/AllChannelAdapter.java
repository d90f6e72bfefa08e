/*
 * Feeds a RecyclerView with a mixed list of AllChannel rows: a row whose type is 0 becomes a
 * horizontal strip of channel-category cards, and any other row becomes one channel entry with an
 * icon, a title, an introduction and a follow toggle. getItemViewType picks the layout from
 * AllChannel.type, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands
 * either the row's data list or its obj, cast to Channel, to that holder's bindData. Clicks are
 * not acted on here beyond local state. They are passed to the single OnChannelTypeClickListener
 * set through setOnChannelTypeClickListener, which both inner holders read from the enclosing
 * adapter.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.bean.AllChannel;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.ChannelType;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;

import java.util.List;

public class AllChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the selected category card in the strip. It is shared by every ScollerViewHolder
     * and set on a card click, and it is read only when a strip is bound, to decide which card is
     * drawn selected.
     */
    int currentIndex = 0;
    Context context;
    List<AllChannel> allChannels;
    private static final int SCOLLER_VIEW_TYPE = 0;
    private static final int ALL_CHANNEL_ITEM = 1;
    /**
     * When this is 1, channel rows hide their follow icon; other values leave the icon's
     * visibility as it is.
     */
    private int flag;

    public AllChannelAdapter(Context context, List<AllChannel> allChannels,int flag) {
        this.context = context;
        this.allChannels = allChannels;
        this.flag = flag;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a category strip row; every other value, for example 1 or 5, is drawn as a
        // single channel entry.
        AllChannel ac = allChannels.get(position);
        if (ac.type == 0) {
            return SCOLLER_VIEW_TYPE;
        }
        return ALL_CHANNEL_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == SCOLLER_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_all_channel_scoller, viewGroup, false);
            return new ScollerViewHolder(view);
        } else if (viewType == ALL_CHANNEL_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_channel_list_view, viewGroup, false);
            return new ChannelItemViewHolder(view);
        }
        // Not reached for positions of this adapter, since getItemViewType yields only the two
        // constants above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class decides which payload is read: strip rows pass their data list, and
        // channel rows cast obj to Channel, so obj must hold a Channel whenever type is not 0.
        if (holder instanceof ScollerViewHolder) {
            ((ScollerViewHolder) holder).bindData(allChannels.get(position).data);
        } else if (holder instanceof ChannelItemViewHolder) {
            ((ChannelItemViewHolder) holder).bindData((Channel) allChannels.get(position).obj);
        }
    }

    @Override
    public int getItemCount() {
        return allChannels.size();
    }

    public class ScollerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        public ScollerViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_all_channel_scoller_container);
        }

        public void bindData(List<ChannelType> data) {
            setRowScollerView(container, data);
        }

        private void setRowScollerView(LinearLayout container, List<ChannelType> data) {
            // Cleared first because a recycled holder still has the cards of the row it showed
            // before; without this, cards would pile up on each bind.
            container.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                CardView view = (CardView) LayoutInflater.from(context).inflate(R.layout.item_channel_icon_view,container,false);
                TextView tv = view.findViewById(R.id.act_item_channel_icon_view_tv);
                ImageView img = view.findViewById(R.id.act_item_channel_icon_view_img);
                // The card image URL is the base URL followed by the category's img value.
                GlideUtil.loadImg(context, HttpConfigs.getBaseUrl() + data.get(i).img,img);
                tv.setText(data.get(i).bigtype);
                // Only the card at currentIndex is marked selected; the cards are freshly
                // inflated, so the others start unselected.
                if (i == currentIndex) {
                    tv.setSelected(true);
                }
                // Copied into a local so the click handler captures this iteration's position
                // rather than the changing loop counter.
                int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the selection and reports the category's id and bigtype; the new
                        // card is drawn as selected only once the strip is bound again.
                        currentIndex = index;
                        if (listener != null) {
                            listener.onClickChannelType(data.get(index).id, data.get(index).bigtype);
                        }
                    }
                });
                container.addView(view);
            }
        }

    }

    public class ChannelItemViewHolder extends  RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView icon;
        TextView titleTv;
        TextView subTv;
        ImageView concern;
        FrameLayout concernFrame;



        public ChannelItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_channel_list_view_container);
            icon = itemView.findViewById(R.id.item_channel_list_view_icon);
            titleTv = itemView.findViewById(R.id.item_channel_list_view_title);
            subTv = itemView.findViewById(R.id.item_channel_list_view_sub_title);
            concern = itemView.findViewById(R.id.item_channel_list_view_concern);
            concernFrame = itemView.findViewById(R.id.item_channel_list_view_concern_container);
        }

        /**
         * Fills the row from the Channel and wires two clicks: the follow frame toggles
         * channel.follow between 0 and 1, and the rest of the row hands the channel to
         * onClickItem.
         */
        public void bindData(Channel channel) {
            GlideUtil.loadImg(context, HttpConfigs.getBaseUrl() + channel.img, icon);
            titleTv.setText(channel.type);
            subTv.setText(channel.introduction);
            //flag为1时隐藏关注图标
            if(flag == 1){
                concern.setVisibility(View.GONE);
            }
            // A follow value of 0 shows the follow-prompt drawable; any other value shows the
            // followed drawable.
            if (new Integer(channel.follow) == null || channel.follow == 0) {
                GlideApp.with(context).load(R.drawable.post_concern_selector).into(concern);
            } else {
                GlideApp.with(context).load(R.drawable.have_concern).into(concern);
            }
            concernFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to the login screen, and the follow state is left
                    // unchanged.
                    if(!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                        return;
                    }
                    if (new Integer(channel.follow) == null || channel.follow == 0) {
                        if (listener != null) {
                            // The listener gets the new status, 1 to follow, with the id turned
                            // into a string, so id 42 becomes "42". The local follow field and the
                            // icon are then flipped at once, without waiting for any result.
                            listener.myConcern(channel.id + "", 1);
                        }
                        channel.follow =  1;
                        GlideApp.with(context).load(R.drawable.have_concern).into(concern);
                    } else {
                        if (listener != null) {
                            listener.myConcern(channel.id + "", 0);
                        }
                        channel.follow = 0;
                        GlideApp.with(context).load(R.drawable.post_concern_selector).into(concern);
                    }
                }
            });
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickItem(channel);
                    }
                }
            });

        }
    }



    /**
     * 频道分类点击监听
     */

    OnChannelTypeClickListener listener;

    /**
     * Only one listener is held; a new call replaces the previous one, and null turns off all
     * three callbacks.
     */
    public void setOnChannelTypeClickListener(OnChannelTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for category card clicks, channel row clicks and follow changes, where status 1
     * means follow and 0 means unfollow.
     */
    public interface OnChannelTypeClickListener {
        void onClickChannelType(int typeId, String name);
        void onClickItem(Channel channel);
        void myConcern(String channelId, int status);
    }
}
