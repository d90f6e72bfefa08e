/*
 * Lists saved drafts in a RecyclerView, one row per Draft, each showing the first picture if there
 * is one, the draft text and the channel name. onCreateViewHolder inflates item_draft_view, and
 * MyViewHolder looks up its four child views once; onBindViewHolder then fills them from the draft
 * at that position. Tapping the send view sends a logged-out user to login. Otherwise it opens
 * ReleaseResultActivity with the draft's pictures, channel name, id, uuid and text in a Bundle.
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
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ReleaseResultActivity;
import com.DrameLio.qidian.bean.Draft;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference, not copied; every bind and every click reads it by index.
     */
    List<Draft> drafts;


    public DraftAdapter(Context context, List<Draft> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.item_draft_view,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A draft with a null or empty paths list hides the image, so a recycled row never keeps
        // the previous draft's picture; otherwise only the first path is loaded.
        if (drafts.get(position).paths!=null &&drafts.get(position).paths.size()>=1){
            holder.img.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(context,drafts.get(position).paths.get(0),holder.img);
        }else {
            holder.img.setVisibility(View.GONE);
        }
        holder.content.setText(drafts.get(position).content);
        // The channel name is framed by '#' marks, e.g. name "travel" shows as "#travel#".
        holder.tip.setText("#"+drafts.get(position).name+"#");

        holder.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Login is checked at tap time, not at bind time, so a user who logs in later
                    // can send from the same row.
                    if (!UserInfoConfig.isLogin()){
                        JumpConfig.jumpLogin(context);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // paths is cast to ArrayList because Bundle stores string lists only as
                    // ArrayList; the draft id travels under the key selectFlag.
                    bundle.putStringArrayList("pics", (ArrayList<String>) drafts.get(position).paths);
                    bundle.putString("channelName", drafts.get(position).name);
                    bundle.putInt("selectFlag", drafts.get(position).id);
                    bundle.putString("uuid",drafts.get(position).uuid);
                    bundle.putString("feel",drafts.get(position).content);
                    JumpConfig.jump(context, ReleaseResultActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Equals drafts.size(), giving 0 for an empty list.
        return drafts.size()>0?drafts.size():0;
    }

    /**
     * Holds the image, text, tag and send views found once per inflated row, so binds don't search
     * the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView img;
        public TextView content;
        public TextView tip;
        public TextView send;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_draft_view_img);
            content = itemView.findViewById(R.id.item_draft_view_content);
            tip = itemView.findViewById(R.id.item_draft_view_tip);
            send = itemView.findViewById(R.id.item_draft_view_send);


        }
    }
}
