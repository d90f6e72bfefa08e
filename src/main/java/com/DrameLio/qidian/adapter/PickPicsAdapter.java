/*
 * Shows local pictures in a three-per-row grid and lets the user select up to maxCount of them.
 * Each bind loads the thumbnail and draws the selected or unselected marker from the ImageSel
 * flag. It also sets a click handler on the marker that toggles the flag, updates the select path
 * list and count, redraws everything and reports the list to the listener. The ImageSel flags,
 * select and count are shared state and must change together.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.ImageSel;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PickPicsAdapter extends RecyclerView.Adapter<PickPicsAdapter.MyViewHolder> {
    Context context;
    List<ImageSel>ls;
    /**
     * Paths of the selected pictures, in the order they were picked; this is the list handed to
     * the listener.
     */
    List<String> select = new ArrayList<>();
    /**
     * Number of selected pictures, raised or lowered on each toggle. The limit check compares this
     * value with maxCount.
     */
    int count = 0;
    int maxCount = 0;
    OnSelectChangeListener listener;

    public PickPicsAdapter(Context context, List<ImageSel> ls,int maxCount){
        this.context = context;
        this.ls = ls;
        this.maxCount = maxCount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_pic_list,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // The position is captured at bind time for the click handler. This holds only because
        // notifyDataSetChanged below rebinds every row after each toggle.
        final int position = i;
        Glide.with(context).load(ls.get(i).getPath()).thumbnail(0.1f).into(myViewHolder.imageView);
        // The unselected marker is loaded first and replaced only when the item is selected. This
        // way a recycled holder never keeps the previous item's marker.
        GlideApp.with(context).load(R.drawable.pick_unselect_selector).into(myViewHolder.sel);
        if(ls.get(i).isSelect()){
            GlideApp.with(context).load(R.drawable.pick_select_selector).into(myViewHolder.sel);
        }
        myViewHolder.sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only new selections are blocked at the limit; tapping an already selected
                // picture always removes it. Example: with maxCount 3 and count 3, selecting a new
                // picture shows the toast, while tapping a selected one drops count to 2.
                if(!ls.get(position).isSelect()&&(count>=maxCount)){
                    ToastUtils.showToast("最多上传"+maxCount+"张图片");
                }else {
                    if(ls.get(position).isSelect()){
                        count--;
                        removeSelected(ls.get(position).getPath());
                        ls.get(position).setSelect(false);
                    }else {
                        select.add(ls.get(position).getPath());
                        count++;
                        ls.get(position).setSelect(true);
                    }
                    // A full refresh redraws every marker and rebinds all click handlers with
                    // current positions.
                    notifyDataSetChanged();
                    if(listener!=null){
                        // The listener gets the adapter's own select list, not a snapshot, so
                        // later toggles change what it holds.
                        listener.onChange(select);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        ImageView sel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_local_pic_img);
            sel = itemView.findViewById(R.id.item_local_pic_sel);
            // Each thumbnail is made square with a side of one third of the screen width. Example:
            // on a 1080-pixel-wide screen each side is 360.
            int dw = ScreenUtils.getScreenWidth(context)/3;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width=dw;
            layoutParams.height=dw;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes a path out of select when a selected picture is tapped again. The caller lowers count
     * and clears the ImageSel flag around this call.
     */
    public void removeSelected(String path){
        for(int i=select.size()-1;i>=0;i--){
            String item = select.get(i);
            if(path.equals(item)){
                select.remove(item);
            }
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener){
        this.listener = listener;
    }

    public interface OnSelectChangeListener{
        void onChange(List<String>select);
    }


}
