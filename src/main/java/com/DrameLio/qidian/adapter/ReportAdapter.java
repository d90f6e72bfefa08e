/*
 * Shows Report entries in a RecyclerView, each row with the report text and an icon. Every row but
 * the last shows a selected or unselected mark from its isSelect flag. The last row shows an enter
 * arrow and acts as the "other" entry. Taps go to the listener set by setReportAdapterListener:
 * the last row calls onClickOther and any other row calls onClickSelect with its position.
 * isSelect is only read here, so a changed selection appears once the row is bound again.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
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
import com.DrameLio.qidian.bean.Report;
import com.bumptech.glide.Glide;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {
    List<Report> reportList;
    Context context;
    ReportAdapterListener listener;
    public ReportAdapter(Context context, List<Report> reportList){
        this.context=context;
        this.reportList=reportList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_view, parent, false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(reportList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_report_text)
        TextView textView;
        @BindView(R.id.item_report_img)
        ImageView imageView;
        View itemView;
        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            itemView=view;
        }
        public void bindData(Report report,int pos){
            this.textView.setText(report.report);
            // Example with four reports: positions 0 to 2 get the select or unselect mark, and
            // position 3 gets the enter icon.
            if(pos<reportList.size()-1){
                if(report.isSelect){
                    Glide.with(context).load(R.drawable.report_select).into(this.imageView);
                }else {
                    Glide.with(context).load(R.drawable.report_unselect).into(this.imageView);
                }
            }else if(pos==reportList.size()-1){
                Glide.with(context).load(R.drawable.cell_enter).into(this.imageView);
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is the position at bind time, compared with the list size at tap time.
                    // With the list unchanged, only the last row reaches onClickOther.
                    if(pos==reportList.size()-1){
                        // With no listener set, taps are ignored.
                        if(listener!=null){
                            listener.onClickOther();
                        }
                    }else {
                        if(listener!=null){
                            listener.onClickSelect(pos);
                        }
                    }
                }
            });
        }
    }
    public interface ReportAdapterListener{
        public void onClickSelect(int position);
        public void onClickOther();
    }
    /**
     * The click handlers read this field when tapped, so rows bound earlier also use the newest
     * listener.
     */
    public void setReportAdapterListener(ReportAdapterListener listener){
        this.listener=listener;
    }
}
