/*
 * Shows a list of User entries, one row each, with a round avatar, a name decoded from the user's
 * base64 field and a sex icon, while the follow icon is hidden on every bind. ButterKnife fills
 * the holder's view fields in its constructor. A row tap paints that row's background and reports
 * the position it was bound at to the single BlacklistAdapterListener.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.Base64;

import java.util.List;

public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.MyViewHolder> {


    Context context;
    List<User> data;

    public BlacklistAdapter(Context context, List<User> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int pos) {
        // The position is passed along so the row's click handler can report it.
        myViewHolder.bindData(data.get(pos),pos);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_user_list_view_head_icon)
        ImageView headIcon;
        @BindView(R.id.item_user_list_view_title)
        TextView titleTv;
        @BindView(R.id.item_user_list_view_sex)
        ImageView sexImg;
        @BindView(R.id.item_user_list_view_concern)
        ImageView concernImg;
        View itemView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept in this holder's own field and used for the background and the click handler in
            // bindData.
            this.itemView = itemView;
            ButterKnife.bind(this,itemView);
        }

        public void bindData(User user,int pos) {
            concernImg.setVisibility(View.GONE);
            GlideUtil.loadCircle(context,HttpConfigs.getBaseUrl() + user.headportrait,R.drawable.default_head,headIcon);
            // The name shown comes from decoding user.base64.
            titleTv.setText(Base64.decode(user.base64));
            // A sex value of 0 shows the female icon; any other value shows the male icon.
            if(user.sex == 0){
                GlideApp.with(context).load(R.drawable.search_female).into(sexImg);
            }else{
                GlideApp.with(context).load(R.drawable.search_male).into(sexImg);
            }

            // Reset to white on each bind so a recycled row does not keep the highlight from an
            // earlier tap.
            itemView.setBackgroundColor(Color.WHITE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row is switched to the highlight color before the listener runs,
                    // and it stays that way until the row is bound again.
                    itemView.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    if(listener != null){
                        listener.onClickItem(pos);
                    }
                }
            });
        }
    }

    /**
     * Single receiver of row taps; a null listener means taps only change the background.
     */
    BlacklistAdapterListener listener;
    public void setBlacklistAdapterListener(BlacklistAdapterListener listener){
        this.listener = listener;
    }

    public interface BlacklistAdapterListener{
        void onClickItem(int pos);
    }
}
