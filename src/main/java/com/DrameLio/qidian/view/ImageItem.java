/*
 * One picked-image tile with a picture and a delete icon. It records the file path of the image it
 * shows and reports taps to a listener. A tap on the picture goes to `onSingleTouch`, and a tap on
 * delete goes to `onDel` with this tile and its stored path. Both taps are dropped when no
 * listener is set.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.AppUtils;

public class ImageItem extends FrameLayout {

    Context context;
    @BindView(R.id.view_img_item_pic)
    ImageView picImg;
    @BindView(R.id.view_img_item_del)
    ImageView delImg;
    private ImageItemListener listener;
    /**
     * Stays null until `setPicImg` runs, so a delete before then reports a null path.
     */
    private String localPath = null;
    /**
     * Set only by the two-argument constructor; it stays 0 when the tile is built from XML.
     */
    private int index = 0;

    @OnClick(R.id.view_img_item_pic)
    public void onPicImg(View view) {
        if (listener != null) {
            listener.onSingleTouch();
        }
    }

    @OnClick(R.id.view_img_item_del)
    public void onDelImg(View view) {
        if (listener != null) {
            listener.onDel(this, localPath);
        }
    }

    public ImageItem(@NonNull Context context, int index) {
        super(context);
        this.index = index;
        initView(context);
    }

    public ImageItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setImageItemListener(ImageItemListener listener) {
        this.listener = listener;
    }

    /**
     * The picture is shown from the Uri itself, while the stored path comes from AppUtils. The
     * stored path is what `onDel` reports.
     */
    public void setPicImg(Uri path) {
        localPath = AppUtils.getRealPathFromUri(context, path);
        this.picImg.setImageURI(path);
    }

    /**
     * Sets both width and height by replacing the layout params with FrameLayout params.
     */
    public void setImgWidth(int width, int height) {
        this.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_img_item, this);
        // Binding must follow the inflate so the picture and delete views exist.
        ButterKnife.bind(this);
    }

    public interface ImageItemListener {
        void onDel(ImageItem item, String path);

        void onSingleTouch();
    }
}
