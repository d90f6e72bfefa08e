/*
 * Centered preview popup that pages through a fixed list of four media addresses in a ViewPager.
 * initData fills urls and hands the list to an ImgAndVideoAdapter. Each time a page is selected,
 * the adapter is asked to start the video at that position.
 */
package com.DrameLio.qidian.view.popup;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.ImgAndVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class PicShowPopup extends BaseCenterPopup {
    @BindView(R.id.popup_img_show_viewpager)
    ViewPager viewPager;

    ImgAndVideoAdapter adapter;

    /**
     * getData only appends to this list, so after one initData call it holds the four entries.
     */
    List<String> urls = new ArrayList<>();

    @Override
    public View getLayoutView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.popup_img_show, null);
        // viewPager is bound here, before initViewPager in initData uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // getData must run first, because the adapter is built over urls.
        getData();
        initViewPager();
    }

    @Override
    public void initListener() {

    }

    private void getData() {
        urls.add("https://assets.example/app/tempposts/image/imagenp/jpg/demo.jpg");
        urls.add("https://assets.example/app/tempposts/image/imagelp/jpg/demo.jpg");
        urls.add("https://assets.example/app/tempposts/image/imagesv/gif/demo.gif");
        urls.add("https://assets.example/app/tempposts/image/imagesv/mp4/demo.mp4");
    }

    private void initViewPager() {
        adapter = new ImgAndVideoAdapter(getContext(), urls);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive. With four pages, all of them can
        // be held at once, for example while page 1 is shown (pages 0 to 3).
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called only when a page becomes selected. It is not called for the first page
                // shown when the adapter is set.
                adapter.startVideo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
