/*
 * Shows a full-screen guide overlay with one image placed near the top-right corner, offset from
 * the screen's right edge. A tap on the image notifies the registered Guide3PopupListener, if
 * there is one, then hides the image and dismisses the popup.
 */
package com.DrameLio.qidian.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.ScreenUtils;

/**
 * 引导弹窗
 */
public class Guide3Popup extends BaseCenterPopup {
    @BindView(R.id.popup_guide_3_container)
    FrameLayout container;
    @BindView(R.id.popup_guide_3_img)
    ImageView imageView;

    Guide3PopupListener listener;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.popup_guide_3, null);
        // Binds container and imageView. reLayoutImg in initView reads imageView, so it needs this
        // binding to have run.
        ButterKnife.bind(this, view);

        //设置容器大小
        ViewGroup.LayoutParams layoutParam = container.getLayoutParams();
        layoutParam.width = ScreenUtils.getInstance(getContext()).getScreenWidth();
        layoutParam.height = ScreenUtils.getInstance(getContext()).getScreenHeight();
        // Makes the container exactly the screen size, whatever size the layout declares.
        container.setLayoutParams(layoutParam);

        return view;
    }

    @Override
    public void initView(View view) {
        reLayoutImg();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.popup_guide_3_img)
    public void onClickImg() {
        // The listener runs before the image is hidden and the popup is closed. With no listener,
        // the popup still closes.
        if (listener != null) {
            listener.onClick();
        }
        imageView.setVisibility(View.GONE);
        dismiss();
    }

    /**
     * 右上角引导图位置调整
     */
    private void reLayoutImg() {
        // The left margin is the screen width minus 80dp, so the image starts 80dp from the right
        // edge. For example, a 1080px screen where 80dp converts to 240px gives a left margin of
        // 840px.
        int leftMargin = ScreenUtils.getInstance(getContext()).getScreenWidth() - ScreenUtils.dp2px(getContext(), 80);
        // A fixed 64dp top offset.
        int topMargin = ScreenUtils.dp2px(getContext(), 64);
        // Copying the old params keeps the image's width and height and changes only its margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        imageView.setLayoutParams(layoutParams);
    }

    public void setGuide3PopupListener(Guide3PopupListener guide3PopupListener) {
        this.listener = guide3PopupListener;
    }

    public interface Guide3PopupListener {
        void onClick();
    }
}
