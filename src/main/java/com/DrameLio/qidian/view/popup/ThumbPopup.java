/*
 * Shows a bottom sheet with a picture option that opens PickSinglePicActivity and a cancel option;
 * a click on either closes the sheet.
 */
package com.DrameLio.qidian.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.PickSinglePicActivity;
import com.DrameLio.qidian.config.JumpConfig;

public class ThumbPopup extends BaseBottomPopup implements View.OnClickListener {

    TextView pic;
    TextView cancel;

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_thumb_view, null);
    }

    @Override
    public void initView(View view) {
        pic = view.findViewById(R.id.popup_thumb_view_pic);
        cancel = view.findViewById(R.id.popup_thumb_view_cancel);
        pic.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Every click ends in dismiss; only the picture option opens the picker first, and cancel
     * falls to the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_thumb_view_pic:
                JumpConfig.jump(getActivity(), PickSinglePicActivity.class);
                break;
            default:
                break;
        }
        dismiss();
    }
}
