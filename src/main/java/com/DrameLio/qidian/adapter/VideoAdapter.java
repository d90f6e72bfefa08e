package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.DrameLio.qidian.view.VideoView;

import java.util.List;

/**
 * Pager adapter that shows one VideoView per URL in urls; the page count always equals
 * urls.size().
 */
public class VideoAdapter extends PagerAdapter {
    Context context;
    ViewGroup container;
    List<String> urls;
    /**
     * Set to false once page 0 has been started, so later rebuilds of page 0 do not auto-play it
     * again.
     */
    boolean isFirst = true;

    public VideoAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is its VideoView itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // child index in the pager does not match the page position, so use the page's own view
        View child = (View) object;
        // Release the player before the view leaves the container; removing it alone would not
        // call onDestory.
        if (child instanceof VideoView) {
            ((VideoView) child).onDestory();
        }
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Kept so start and pause can reach the pager's children; it stays null until the first
        // page is built.
        this.container = container;
        VideoView videoView = new VideoView(context);
        // The second argument 4 is passed through unchanged to VideoView.setUrl.
        videoView.setUrl(urls.get(position), 4);
        videoView.setTag(position);
        container.addView(videoView);
        // Only the first page built at position 0 starts playing on its own; other pages wait for
        // start.
        if (isFirst) {
            if (position == 0) {
                videoView.onStart();
                isFirst = false;
            }
        }
        return videoView;
    }

    /**
     * Looks up the page of this position in the stored container and starts it; container must
     * already be set by instantiateItem.
     */
    public void start(int position) {
        VideoView videoView = (VideoView) container.findViewWithTag(position);
        videoView.onStart();

    }

    /**
     * Same lookup as start, but pauses the video; a page the pager has already destroyed is left
     * alone.
     */
    public void pause(int position) {
        VideoView videoView = (VideoView) container.findViewWithTag(position);
        if (videoView != null)
            videoView.onPause();
    }
}
