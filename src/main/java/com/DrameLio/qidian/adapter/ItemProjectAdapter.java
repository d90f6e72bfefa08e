/*
 * Binds a string list to rows of the given layout through BaseQuickAdapter; convert sets nothing,
 * so rows show the layout as inflated.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 项目适配器
 */

public class ItemProjectAdapter extends BaseQuickAdapter<String> {

    public ItemProjectAdapter(Context context, int layoutResId, List<String> data) {
        // The layout id decides each row's look.
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
