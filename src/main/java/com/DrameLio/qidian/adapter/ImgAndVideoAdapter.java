/*
 * Builds ViewPager pages for a post's media: each url becomes an image page or a video page,
 * chosen by AppConfigs.getUrlType. instantiateItem creates the page, tags it with its position and
 * adds it to the container. It keeps that container so startVideo can later find a page by its
 * tag. Only the first video page ever created starts by itself. Long presses on any page go to one
 * optional listener.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.view.SingleImage;
import com.DrameLio.qidian.view.VideoView;

import java.util.List;

/**
 * Description: 帖子滑动图片，视频适配器
 */

public class ImgAndVideoAdapter extends PagerAdapter {

    Context context;
    List<String> urls;
    /**
     * Kept from the first instantiateItem call; startVideo does nothing while it is null.
     */
    ViewGroup container;
    /**
     * Cleared after the first video page is made, so later video pages wait for startVideo.
     */
    boolean isFirstVideo = true;
    ImgAndVideoAdapterListener listener;

    public ImgAndVideoAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object key) {
        // Each page object is its own view, so identity is enough.
        return view == key;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Kept only once; later calls get the same pager container.
        if (this.container == null)
            this.container = container;

        View child = null;
        // url types 0-3 are images, 4-5 are videos
        switch (AppConfigs.getUrlType(urls.get(position))) {
            case 0:
                child = createImgView(urls.get(position), 0);
                break;
            case 1:
                child = createImgView(urls.get(position), 1);
                break;
            case 2:
                child = createImgView(urls.get(position), 2);
                break;
            case 3:
                child = createImgView(urls.get(position), 3);
                break;
            case 4:
                child = createVideoView(urls.get(position), 4);
                break;
            case 5:
                child = createVideoView(urls.get(position), 5);
                break;
        }
        // The Integer tag lets startVideo find this page with findViewWithTag(pos), which compares
        // tags with equals.
        child.setTag(position);
        container.addView(child);
        return child;
    }

    private SingleImage createImgView(String url, int urlType) {
        SingleImage child = new SingleImage(context);
        child.setPhotoViewImg(url, urlType);
        child.setSingleImageListener(() -> {
            if (listener != null)
                listener.onLongPress();
        });
        return child;
    }

    private VideoView createVideoView(String url, int urlType) {
        VideoView child = new VideoView(context);
        child.setUrl(url, urlType);

        // The flag belongs to the adapter, so if page 2 is the first video built, it starts and a
        // video at page 4 does not.
        if (isFirstVideo) {
            child.onStart();
            isFirstVideo = false;
        }

        child.setVideoViewListener(() -> {
            if (listener != null)
                listener.onLongPress();
        });

        return child;
    }

    /**
     * Acts only when pages exist, the url at pos has type 4 or 5 and the page at that position is
     * a VideoView; otherwise nothing happens (before the first page is built, the first video
     * built starts on its own).
     */
    public void startVideo(int pos) {
       if (container != null && (AppConfigs.getUrlType(urls.get(pos)) == 4 || AppConfigs.getUrlType(urls.get(pos)) == 5)) {
           // Pages dropped through destroyItem are no longer in the container, so for them the
           // lookup gives null and nothing starts.
           View child = container.findViewWithTag(pos);
           if (child instanceof VideoView)
               ((VideoView)child).onStart();
       }
    }

    /**
     * Read at press time by every page, including pages built before the call.
     */
    public void setImgAndVideoAdapterListener(ImgAndVideoAdapterListener listener) {
        this.listener = listener;
    }

    public interface ImgAndVideoAdapterListener {
        void onLongPress();
    }
}
