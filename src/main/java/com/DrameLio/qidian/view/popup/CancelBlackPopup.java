/*
 * A bottom popup with a single cancel-blacklist row. ButterKnife binds that row's click in
 * getLayoutView, and the click reaches onClickCancel, which closes the popup and tells the
 * listener.
 */
package com.DrameLio.qidian.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;

public class CancelBlackPopup extends BaseBottomPopup {

    @BindView(R.id.popup_cancel_blacklist)
    LinearLayout cancel;

    CancelBlackPopupListener listener;

    public interface CancelBlackPopupListener {
        void onCancel();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_cancle_black, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.popup_cancel_blacklist)
    public void onClickCancel() {
        // Dismisses before notifying, so the listener runs after the popup is closed. With a null
        // listener, the tap only dismisses.
        dismiss();
        if (listener != null)
            listener.onCancel();
    }

    public void setCancelBlackPopupListener(CancelBlackPopupListener listener) {
        this.listener = listener;
    }
}
