/*
 * Shows search entries as text rows through BaseQuickAdapter, setting each row's text in convert.
 * A tap on a row passes its SearchView item to an optional listener.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 搜索列表适配器
 */

public class ItemSearchListAdapter extends BaseQuickAdapter<SearchView> {

    /**
     * Optional; with none set, taps do nothing.
     */
    ItemSearchListClickListener listClickListener;

    public ItemSearchListAdapter(Context context, int layoutResId, List<SearchView> data) {
        // The context goes only to the base class and is not kept here.
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchView item) {
        LinearLayout container = helper.getView(R.id.item_search_list_view);
        TextView tv = helper.getView(R.id.item_search_list_view_text);

        tv.setText(item.text);

        // The handler is set on each bind, so a reused row reports its current item.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listClickListener != null)
                    listClickListener.onClickItem(item);
            }
        });
    }

    /**
     * Read at tap time, so it may be set after rows are bound.
     */
    public void setItemSearchListClickListener(ItemSearchListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public interface ItemSearchListClickListener {
        void onClickItem(SearchView item);
    }
}
