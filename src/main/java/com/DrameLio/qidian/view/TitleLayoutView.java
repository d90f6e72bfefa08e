/*
 * A title bar built from the title_app_view layout, with a centred text, two left image slots and
 * two right image slots. Setters reveal an image slot and load a drawable resource into it through
 * GlideApp. ButterKnife's @OnClick bindings route taps on the first left and first right
 * containers to methods that forward them to optional listeners.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.glide.GlideApp;

public class TitleLayoutView extends LinearLayout {
    private Context context;

    /**
     * The bound views are public so screens can adjust them directly.
     */
    @BindView(R.id.title_left_img1)
    public ImageView left1Img;

    @BindView(R.id.title_left_img1_container)
    public FrameLayout left1ImgContainer;

    @BindView(R.id.title_left_img2)
    public ImageView left2Img;

    @BindView(R.id.title_center_tv)
    public TextView titleTv;

    @BindView(R.id.title_right_img1_container)
    public FrameLayout right1ImgContainer;

    @BindView(R.id.title_right_img1)
    public ImageView right1Img;

    @BindView(R.id.title_right_img2)
    public ImageView right2Img;

    OnLeft1ImgClickListener left1Listener;
    OnRight1ImgClickListener right1Listener;

    public TitleLayoutView(Context context) {
        super(context);
        this.initView(context);
    }

    public TitleLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public TitleLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.title_app_view, this);
        // Binding after inflation wires both the fields and the @OnClick methods.
        ButterKnife.bind(this);
    }

    public void hideLeft1Img() {
        // Only the image is hidden; its container stays in place and keeps its click handling.
        left1Img.setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRight1Img(int rid) {
        right1Img.setVisibility(VISIBLE);
        // rid is a drawable resource id, loaded like any other Glide model.
        GlideApp.with(context).load(rid).into(right1Img);
    }

    public void setRight2Img(int rid) {
        right2Img.setVisibility(VISIBLE);
        GlideApp.with(context).load(rid).into(right2Img);
    }

    public void setLeft2Img(int rid) {
        left2Img.setVisibility(VISIBLE);
        GlideApp.with(context).load(rid).into(left2Img);
    }

    /**
     * Clicks are taken on the container, so the tap area is the container's bounds rather than the
     * image's; with no listener set, the tap does nothing.
     */
    @OnClick(R.id.title_left_img1_container)
    public void onClickLeft1Img() {
        if (left1Listener != null) {
            left1Listener.onLeft1Click();
        }
    }

    @OnClick(R.id.title_right_img1_container)
    public void onClickRight1Img() {
        if (right1Listener != null) {
            right1Listener.onRight1Click();
        }
    }

    public void setOnLeft1ImgClickListener(OnLeft1ImgClickListener listener) {
        // Only one listener per side is held: a later call replaces it and null clears it.
        this.left1Listener = listener;
    }

    public void setOnRight1ImgClickListener(OnRight1ImgClickListener listener) {
        this.right1Listener = listener;
    }

    /**
     * The left2 and right2 images have no click callbacks in this class.
     */
    public interface OnLeft1ImgClickListener {
        void onLeft1Click();
    }

    public interface OnRight1ImgClickListener {
        void onRight1Click();
    }

}
