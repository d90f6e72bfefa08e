/*
 * Shows a full-screen, two-step guide overlay: the container is resized to the screen's width and
 * height, and two images are pushed down by fixed top margins. Tapping the first image hides it
 * and reveals the second. Tapping the second image closes the popup, and it first notifies the
 * registered Guide2PopupListener only when seIsHaveChannel(true) was called.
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
public class Guide2Popup extends BaseCenterPopup {

    @BindView(R.id.popup_guide_2_container)
    FrameLayout container;
    @BindView(R.id.popup_guide_2_img)
    ImageView imageView;
    @BindView(R.id.popup_guide_2_img2)
    ImageView imageView2;

    Guide2PopupListener listener;

    /**
     * Set through seIsHaveChannel. While it is false, onClickImg2 dismisses without calling the
     * listener.
     */
    private boolean isHaveChannel = false;//是否有过频道 默认没有

    @Override
    public View getLayoutView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.popup_guide_2, null);
        // Binding must come before the container lookup below, because container stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);

        //设置容器大小
        ViewGroup.LayoutParams layoutParam = container.getLayoutParams();
        layoutParam.width = ScreenUtils.getInstance(getContext()).getScreenWidth();
        layoutParam.height = ScreenUtils.getInstance(getContext()).getScreenHeight();
        // Reassigning the params makes the container take the full screen size, whatever size the
        // layout file declares.
        container.setLayoutParams(layoutParam);

        return view;
    }

    @Override
    public void initView(View view) {
        reLayoutImg();
        reLayoutImg2();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.popup_guide_2_img)
    public void onClickImg1() {
        // Swaps the two images in place. The popup stays open until the second image is tapped.
        imageView.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.popup_guide_2_img2)
    public void onClickImg2() {
        // The listener is called only when the channel flag is set and a listener is registered.
        // dismiss runs in every case.
        if (isHaveChannel) {
            if (listener != null) {
                listener.onClick();
            }
        }
        dismiss();
    }


    /**
     * 显示第一张引导图
     */
    public void showImg1() {
        // Only makes the first image visible. It does not hide the second image if that one is
        // showing.
        imageView.setVisibility(View.VISIBLE);
    }


    public void seIsHaveChannel(boolean is) {
        isHaveChannel = is;
    }

    /**
     * 第一张引导图位置调整
     */
    private void reLayoutImg() {
        int statusBarHeight = ScreenUtils.dp2px(getContext(), 24);//状态栏高度
        // Copies the existing width and height into FrameLayout params, so that only the top
        // margin changes.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageView.getLayoutParams());
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 第二张引导图位置调整
     */
    private void reLayoutImg2() {
        int height = ScreenUtils.dp2px(getContext(), 260);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageView2.getLayoutParams());
        layoutParams.setMargins(0, height, 0, 0);
        imageView2.setLayoutParams(layoutParams);
    }

    public void setGuide2PopupListener(Guide2PopupListener guide2PopupListener) {
        this.listener = guide2PopupListener;
    }

    public interface Guide2PopupListener {
        void onClick();
    }
}
