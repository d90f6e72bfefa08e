/*
 * Shows one cell per SignBean in a RecyclerView, each with a date number over a signed or unsigned
 * background. bindData reads isSign to choose the image and text colour. signDate marks one day as
 * signed and redraws only that cell. The list is held by reference, so signDate changes the
 * caller's own SignBean objects.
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
import com.DrameLio.qidian.bean.SignBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {
    private List<SignBean> signs;
    private Context context;

    public SignAdapter(Context context,List<SignBean> list){
        this.signs=list;
        this.context=context;

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_sign_date_view,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(signs.get(position));
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_sign_date_view_img)
        ImageView imgBg;
        @BindView(R.id.item_sign_date_view_tv)
        TextView dateTv;
        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        public void bindData(SignBean signBean){
            // A signed day gets the sign_yes image and one text colour. Otherwise it gets sign_no
            // and the other colour.
            if(signBean.isSign){
                Glide.with(context).load(R.drawable.sign_yes).into(this.imgBg);
                this.dateTv.setTextColor(Color.parseColor("#FFE401"));
            }else {
                Glide.with(context).load(R.drawable.sign_no).into(this.imgBg);
                this.dateTv.setTextColor(Color.parseColor("#7E4D4D"));
            }
            // Concatenating with an empty string turns date into text before display.
            this.dateTv.setText(signBean.date+"");
        }
    }
    /**
     * date is one-based: signDate(1) marks the SignBean at index 0 and refreshes cell 0. A date of
     * 0, or one past the list size, makes List.get throw IndexOutOfBoundsException.
     */
    public void signDate(int date){
        this.signs.get(date-1).isSign=true;
        notifyItemChanged(date-1);
    }
}
