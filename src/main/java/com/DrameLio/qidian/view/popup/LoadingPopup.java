/*
 * Bottom popup that inflates the loading layout and keeps a reference to its tip text view.
 * dismissDialog simply closes it.
 */
package com.DrameLio.qidian.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.DrameLio.qidian.R;

public class LoadingPopup extends BaseBottomPopup {

    TextView tipTv;//加载提示文字

    @Override
    public View getLayoutView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.popup_loading, null);
    }

    @Override
    public void initView(View view) {
        // This view is looked up by id here rather than bound by ButterKnife, so tipTv stays null
        // until initView runs.
        tipTv = view.findViewById(R.id.popup_loading_tip);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public void dismissDialog() {
        dismiss();
    }
}
