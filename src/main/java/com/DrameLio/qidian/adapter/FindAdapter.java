/*
 * Shows category groups as rows. Each row has a title, an optional hot icon, an enter arrow and a
 * nested vertical list of up to three channels. onBindViewHolder hands each FindItem to its
 * holder's bindData, which rebuilds the holder's channel list from val0, val1 and val2, then gives
 * the nested RecyclerView a new FindItemChannelAdapter over that list. Taps reported by the nested
 * adapter go to the FindAdapterListener with both the group position and the child position.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ChannelTypesActivity;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.FindItem;
import com.DrameLio.qidian.config.JumpConfig;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.MyViewHolder> {

    /**
     * Held by reference; the caller's list is read directly on every bind.
     */
    private List<FindItem> findItems;

    private Context context;

    public FindAdapter(Context context,List<FindItem> items){
        this.findItems = items;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_find_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(findItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return findItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Kept per holder and cleared on every bind, so a recycled row doesn't keep the previous
         * group's channels; the nested adapter reads this same list object.
         */
        private List<Channel> channels = new ArrayList<>();

        @BindView(R.id.item_find_view_hot_img)
        ImageView hotIcon;
        @BindView(R.id.item_find_view_title)
        TextView mTitle;
        @BindView(R.id.item_find_view_enter)
        ImageView enter;
        @BindView(R.id.item_find_view_recycler)
        RecyclerView mRecyclerView;

        private FindItemChannelAdapter adapter;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through FindAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }

        public void bindData(FindItem findItem, int position) {

            // Only a type 1 item shows the hot icon; a recycled holder hides it again.
            if (findItem.type==1){
                hotIcon.setVisibility(View.VISIBLE);
            }else {
                hotIcon.setVisibility(View.GONE);
            }

            // Null slots are skipped, e.g. val0 and val2 set but val1 null gives a two-channel
            // list.
            channels.clear();
            if (findItem.val0!=null)
                channels.add(findItem.val0);
            if (findItem.val1!=null)
                channels.add(findItem.val1);
            if (findItem.val2 !=null)
                channels.add(findItem.val2);
            // Set again on every bind and captures this findItem, so the arrow opens
            // ChannelTypesActivity with the category id and name of the group now shown.
            enter.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("typeid", findItem.bigtype_id);
                intent.putExtra("typeName", findItem.bigtype);
                JumpConfig.jump(context,ChannelTypesActivity.class,intent);
            });

            mTitle.setText(findItem.bigtype);

            // The group position is passed so it reaches the listener along with the child index.
            initRecycler(position);
        }

        /**
         * A new layout manager and adapter are set on every bind. setHasFixedSize tells the nested
         * list that its size does not change with its content.
         */
        private void initRecycler(int position) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new FindItemChannelAdapter(context,channels);
            mRecyclerView.setAdapter(adapter);
            // The lambda captures this bind's group position and reads the outer listener field at
            // tap time, so a listener set after binding is still used.
            adapter.setFindItemChannelAdapterListener((channel,childPosition) -> {
                if (listener!=null)
                    listener.onConcern(channel,position,childPosition);
            });

        }
    }


    /**
     * Receives a tapped channel together with the index of its group row and its index inside the
     * nested list.
     */
    public interface FindAdapterListener {
        void onConcern(Channel channel,int groupPosition,int childPosition);
    }

    /**
     * Null until set, and while null the nested taps are dropped.
     */
    private FindAdapterListener listener;

    public void setFindAdapterListener(FindAdapterListener listener) {
        this.listener = listener;
    }
}
