/*
 * Turns each Message of a reminder list into one sentence about who replied, liked a post or
 * followed. convert builds the sentence from whichever of answeruser, tieupuser and followuser is
 * set on the item.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.Message;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RemindAdapter extends BaseQuickAdapter<Message> {

    public RemindAdapter(Context context, int layoutResId, List<Message> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        TextView textView = helper.getView(R.id.item_remind_view_info_tv);
        // The checks run in order and each one overwrites the text. If several users are set, a
        // follow wins over a like, and a like wins over a reply.
        if(item.answeruser!=null){
            textView.setText(item.answeruser.name+"回复了你。");
        }
        if(item.tieupuser!=null){
            textView.setText(item.tieupuser.name+"给你的帖子点了赞。");
        }
        if(item.followuser!=null){
            textView.setText(item.followuser.name+"关注了你。");
        }
    }
}
