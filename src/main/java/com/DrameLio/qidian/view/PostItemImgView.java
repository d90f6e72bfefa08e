/*
 * Renders one post image as a thumbnail with an optional corner badge. setImg asks AppConfigs to
 * classify the url, picks the thumbnail source for that kind and, for recognised kinds, shows the
 * tag view with a badge drawable.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.glide.GlideApp;
import com.bumptech.glide.Glide;

public class PostItemImgView extends RelativeLayout {
    Context context;

    @BindView(R.id.view_post_img_img)
    ImageView img;

    @BindView(R.id.view_post_img_tag)
    ImageView tag;

    /**
     * The constructors chain to the three-argument form, which inflates and binds once.
     */
    public PostItemImgView(Context context) {
        this(context, null);
    }

    public PostItemImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostItemImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is attached to this view before binding, so ButterKnife can find both ids
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.view_post_img, this);
        ButterKnife.bind(this);
    }

    public void setImg(String imgUrl) {
        // Types 1 to 4 make the tag visible. Type 1 gets the long_img badge and types 2 and 3 the
        // dongtu_img badge. Type 4 gets the same dongtu_img badge, over a thumbnail from
        // getMp4ThumbImg instead of getThumpImgUrl.
        switch (AppConfigs.getUrlType(imgUrl)) {
            case 1:
                GlideApp.with(context).load(AppConfigs.getThumpImgUrl(imgUrl)).into(img);
                tag.setVisibility(VISIBLE);
                Glide.with(context).load(R.drawable.long_img).into(tag);
                break;
            case 2:
                GlideApp.with(context).load(AppConfigs.getThumpImgUrl(imgUrl)).into(img);
                tag.setVisibility(VISIBLE);
                Glide.with(context).load(R.drawable.dongtu_img).into(tag);
                break;
            case 3:
                GlideApp.with(context).load(AppConfigs.getThumpImgUrl(imgUrl)).into(img);
                tag.setVisibility(VISIBLE);
                Glide.with(context).load(R.drawable.dongtu_img).into(tag);
                break;
            case 4:
                GlideApp.with(context).load(AppConfigs.getMp4ThumbImg(imgUrl)).into(img);
                tag.setVisibility(VISIBLE);
                Glide.with(context).load(R.drawable.dongtu_img).into(tag);
                break;
            // Any other type loads only the thumbnail and leaves the tag's visibility as it was,
            // whether set by the layout or by an earlier call.
            default:
                GlideApp.with(context).load(AppConfigs.getThumpImgUrl(imgUrl)).into(img);
        }
    }
}
