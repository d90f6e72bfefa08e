/*
 * Lays out a post's images in a WrapLayout and opens the image viewer on tap. setDatas rebuilds
 * the grid from the list: a single image gets one wide tile 200dp tall, and two or more get equal
 * square tiles sized from the screen width. Each tile is a PostItemImgView whose click passes its
 * index, the full list and the post id to ImgAndVideoActivity.
 */
package com.DrameLio.qidian.view;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.ImgAndVideoActivity;
import com.DrameLio.qidian.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PostPicShowView extends RelativeLayout {
    Context context;

    @BindView(R.id.view_post_pic_show_wrap)
    WrapLayout wrapLayout;

    /**
     * Side of a square tile in pixels, computed once in initView.
     */
    int width = 0;

    /**
     * Each constructor calls its own super and then initView, so setup runs once per instance.
     */
    public PostPicShowView(Context context) {
        super(context);
        this.initView(context);
    }

    public PostPicShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }


    public PostPicShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_post_pic_show, this);
        ButterKnife.bind(this);

        // Screen width minus 40dp, split into three columns with truncating division. On a 1080px
        // screen where 40dp is 120px, each tile is 320px.
        width = (ScreenUtils.getInstance(context).getScreenWidth() - ScreenUtils.dp2px(context, 40)) / 3;
    }

    public void setDatas(final List<String> imgList, String postId) {
        wrapLayout.removeAllViews();
        // imgList must not be null. An empty list leaves the grid cleared.
        if (imgList.size() == 0) {
            return;
        } else if (imgList.size() == 1) {
            wrapLayout.addView(createSingleImg(imgList, imgList.get(0), postId));
            return;
        }

        for (int i = 0; i < imgList.size(); i++) {
            wrapLayout.addView(createImg(imgList, imgList.get(i), i, postId));
        }
    }

    private PostItemImgView createSingleImg(final List<String> imgList, String img, String postId) {
        PostItemImgView itemImgView = new PostItemImgView(context);
        // This local width hides the tile field: a single image spans the screen width minus 30dp.
        int width = ScreenUtils.getInstance(context).getScreenWidth() - ScreenUtils.dp2px(context, 30);
        int height = ScreenUtils.dp2px(context, 200);
        itemImgView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        itemImgView.setImg(img);
        itemImgView.setOnClickListener(v -> jump(0, imgList, postId));
        return itemImgView;
    }

    private PostItemImgView createImg(final List<String> imgList, String img, final int position, String postId) {
        PostItemImgView itemImgView = new PostItemImgView(context);
        itemImgView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        itemImgView.setImg(img);
        // position is captured for each tile, so a click opens the viewer at that image.
        itemImgView.setOnClickListener(v -> jump(position, imgList, postId));
        return itemImgView;
    }

    private void jump(int index, List<String> imgList, String postId) {
        Intent intent = new Intent();
        intent.putExtra("index", index);
        intent.putExtra("postId", postId);
        // The list passed to setDatas must be an ArrayList, because it is cast here to go into the
        // Intent.
        intent.putStringArrayListExtra("img_list", (ArrayList<String>) imgList);
        intent.setClass(context, ImgAndVideoActivity.class);
        context.startActivity(intent);
    }
}
