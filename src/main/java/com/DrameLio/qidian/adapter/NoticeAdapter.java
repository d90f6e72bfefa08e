/*
 * Shows each Message of a notice list as one line of text. BaseQuickAdapter inflates the given
 * layout for each row and calls convert, which writes item.message into the row's TextView.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.Message;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<Message> {

    public NoticeAdapter(Context context, int layoutResId, List<Message> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        TextView textView = helper.getView(R.id.item_notice_view_info_tv);
        textView.setText(item.message);
    }
}
