/*
 * A bottom popup with save and cancel cards. Save notifies the listener and then dismisses, while
 * cancel only dismisses. ButterKnife binds both handlers in getLayoutView.
 */
package com.DrameLio.qidian.view.popup;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;

public class DownloadImgPopup extends BaseBottomPopup {

    @BindView(R.id.popup_download_img_save)
    CardView save;
    @BindView(R.id.popup_download_img_cancel)
    CardView cancel;

    DownloadImgPopupListener listener;

    public interface DownloadImgPopupListener {
        void onSave();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_download_img, null);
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

    @OnClick(R.id.popup_download_img_save)
    public void onClickSave() {
        // Unlike CancelBlackPopup, this calls the listener while the popup is still showing and
        // dismisses afterward. Without a listener, save only closes the popup.
        if (listener != null)
            listener.onSave();
        dismiss();
    }

    @OnClick(R.id.popup_download_img_cancel)
    public void onClickCancel() {
        dismiss();
    }

    public void setDownloadImgPopupListener(DownloadImgPopupListener listener) {
        this.listener = listener;
    }
}
