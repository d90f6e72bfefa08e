/*
 * Shows a full-screen, horizontally paged list of videos. Two URLs fill the list, and a
 * VideoAdapter renders them in a ViewPager sized to the screen. Selecting a page asks the adapter
 * to start that position. When the activity pauses, every player is released through
 * JZVideoPlayer.
 */
package com.DrameLio.qidian.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.adapter.VideoAdapter;
import com.DrameLio.qidian.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends BaseActivity {
    @BindView(R.id.act_videos_viewpager)
    ViewPager viewPager;
    List<String> urls = new ArrayList<>();
    VideoAdapter adapter;

    @Override
    protected void beforeSetContent() {
        setFullScreen();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_videos;
    }

    @Override
    protected void init() {
        initViewPager();
    }

    private void initViewPager() {
        urls.add("http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4");
        urls.add("https://product-center.oss-cn-beijing.aliyuncs.com/qidian/tempposts/video/mp4/demo.mp4");
        // The pager is forced to the screen's width and height, so each page fills the whole
        // display whatever the layout file declares.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = ScreenUtils.getInstance(this).getScreenWidth();
        layoutParams.height = ScreenUtils.getInstance(this).getScreenHeight();
        viewPager.setLayoutParams(layoutParams);
        adapter = new VideoAdapter(this, urls);
        viewPager.setAdapter(adapter);
        // Keeps one page alive on each side of the current one, so at most three pages hold player
        // views at once.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Playback is driven by page selection: swiping to the second page calls
                // adapter.start(1).
                adapter.start(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases all players when the activity pauses, so playback does not continue
        // in the background.
        JZVideoPlayer.releaseAllVideos();
    }

}
