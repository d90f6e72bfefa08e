/*
 * Shows each path of the list through Glide as a square cell a third of the screen wide. Tapping a
 * cell hands that picture to ThumbActivity as a file URI and ends the hosting screen, so one tap
 * is the whole choice. The select flag of ImageSel is never read here.
 */
package com.DrameLio.qidian.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ThumbActivity;
import com.DrameLio.qidian.bean.ImageSel;
import com.DrameLio.qidian.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Grid of local pictures for choosing one; a tapped picture opens ThumbActivity with its file URI
 * under "image_url" and closes the picker.
 */
public class PickSinglePicAdapter extends RecyclerView.Adapter<PickSinglePicAdapter.MyViewHolder> {
    Context context;
    /**
     * Read as given; changes to it show only after the adapter is notified.
     */
    List<ImageSel> ls;

    public PickSinglePicAdapter(Context context, List<ImageSel> ls) {
        this.context = context;
        this.ls = ls;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_pic_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final String path = ls.get(i).getPath();
        // thumbnail(0.1f) shows a tenth-size load first while the full image loads.
        Glide.with(context).load(path).thumbnail(0.1f).into(myViewHolder.imageView);
        myViewHolder.imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ThumbActivity.class);
            intent.putExtra("image_url", Uri.fromFile(new File(path)).toString());
            context.startActivity(intent);
            // With a context that is not an Activity, the picker stays open after the jump.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_local_pic_img);
            // only one picture is chosen, so the selection mark is not shown
            itemView.findViewById(R.id.item_local_pic_sel).setVisibility(View.GONE);
            // On a 1080 px wide screen, each cell is 360 by 360.
            int dw = ScreenUtils.getScreenWidth(context) / 3;
            // The cast needs the image to sit directly inside a FrameLayout in
            // item_local_pic_list, or it throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = dw;
            layoutParams.height = dw;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
