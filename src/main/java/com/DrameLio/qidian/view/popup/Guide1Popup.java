/*
 * A centered guide popup that stretches its container to the full screen size and places an image
 * at a position computed from the screen size. Tapping the image hides it, closes the popup and
 * notifies the listener. The container is resized in getLayoutView right after binding, and the
 * image is positioned in initView.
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

public class Guide1Popup extends BaseCenterPopup {

    @BindView(R.id.popup_guide_1_container)
    FrameLayout container;
    @BindView(R.id.popup_guide_1_img)
    ImageView imageView;

    Guide1PopupListener listener;

    public interface Guide1PopupListener {
        void onClick();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_guide_1, null);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because it needs the container field to be bound.
        reLayoutContainer();
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        reLayoutImg();
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.popup_guide_1_img)
    public void onClickImg() {
        // The image is hidden first, then the popup is dismissed, then the listener is called, in
        // that order.
        imageView.setVisibility(View.GONE);
        dismiss();
        if (listener != null)
            listener.onClick();
    }

    private void reLayoutContainer() {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Width and height come from ScreenUtils, so the container spans the full screen whatever
        // size the layout file gives it.
        params.width = ScreenUtils.getInstance(getContext()).getScreenWidth();
        params.height = ScreenUtils.getInstance(getContext()).getScreenHeight();
        container.setLayoutParams(params);
    }

    private void reLayoutImg() {
        // The left margin is a fifth of the screen width minus 15 dp, and the top margin is the
        // screen height minus 135 dp. Example: on a 1080 x 1920 screen where dp2px gives 45 for 15
        // and 405 for 135, the margins are 216 - 45 = 171 and 1920 - 405 = 1515.
        int x = ScreenUtils.getInstance(getContext()).getScreenWidth() / 5 - ScreenUtils.dp2px(getContext(), 15);
        int y = ScreenUtils.getInstance(getContext()).getScreenHeight() - ScreenUtils.dp2px(getContext(), 135);
        // Copying the current params keeps the image's width and height while producing a
        // FrameLayout type whose margins can be set.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageView.getLayoutParams());
        params.setMargins(x, y, 0, 0);
        imageView.setLayoutParams(params);
    }

    public void setGuide1PopupListener(Guide1PopupListener listener) {
        this.listener = listener;
    }
}
