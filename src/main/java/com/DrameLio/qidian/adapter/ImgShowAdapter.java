/*
 * Pages through a fixed list of ready-made SingleImage views in a ViewPager. Showing a page adds
 * that list entry to the pager, and dropping a page removes the entry at the same position.
 */
package com.DrameLio.qidian.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.DrameLio.qidian.view.SingleImage;

import java.util.List;

/**
 * Description: 帖子图片界面适配器
 */

public class ImgShowAdapter extends PagerAdapter {

    /**
     * The same instance comes back each time a page returns, so its state is kept between visits.
     */
    List<SingleImage> images;
    ViewPager viewPager;
    Context context;

    public ImgShowAdapter(Context context, List<SingleImage> images, ViewPager viewPager) {
        this.images = images;
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object key) {
        return view == key;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SingleImage img = images.get(position);
        // Adds to the pager given to the constructor rather than the container argument, so both
        // must be the same pager.
        viewPager.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, so the list must not change while pages are shown.
        viewPager.removeView(images.get(position));
    }
}
