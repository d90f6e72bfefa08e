/*
 * Shows two pages of channel lists under a fixed tab strip, plus a text link that opens the full
 * channel screen. Construction runs one fixed chain: inflate the layout, bind the views, build the
 * two fragment pages, attach them to the pager through the inner adapter, fill the tab titles,
 * then build the tabs. The `fragments` and `tabs` lists share indexes, so page i is labelled by
 * `tabs.get(i)`. A tab listener then recolours each title as the selection moves.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.AllChannelActivity;
import com.DrameLio.qidian.activity.BaseActivity;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.fragment.LastestChannelFragment;
import com.DrameLio.qidian.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class HotChannelView extends LinearLayout {

    Context context;
    @BindView(R.id.view_hot_channel_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_hot_channel_viewpager)
    ViewPager viewPager;
    FragmentManager manager;
    @BindView(R.id.view_hot_channel_all_tv)
    TextView allTv;

    private List<String> tabs;
    private List<Fragment> fragments;

    /**
     * Starts AllChannelActivity through JumpConfig, using the context saved at construction.
     */
    @OnClick(R.id.view_hot_channel_all_tv)
    public void onCliclAllTv() {
        JumpConfig.jump(context, AllChannelActivity.class);
    }

    public HotChannelView(Context context) {
        super(context);
        initView(context);
    }

    public HotChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The order of steps matters here. The layout must be inflated before ButterKnife.bind can
     * find its children. The cast needs a BaseActivity host, or a ClassCastException is thrown.
     * initVP has to run before initTab, because setupWithViewPager builds tabs from the adapter.
     * getData also has to run before initTab, because initTab loops over `tabs`.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hot_channel, this);
        manager = ((BaseActivity) context).getSupportFragmentManager();
        ButterKnife.bind(this);
        initFragment();
        initVP();
        getData();
        initTab();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Both pages are the same fragment type, told apart only by the index 0 or 1 given to
        // `instance`.
        fragments.add(LastestChannelFragment.instance(0));
        fragments.add(LastestChannelFragment.instance(1));
    }

    private void initVP() {
        viewPager.setAdapter(new MyAdapter(manager));
    }

    private void getData() {
        tabs = new ArrayList<>();
        tabs.add("最热");
        tabs.add("最新");
    }

    /**
     * setupWithViewPager creates one tab per adapter page, so `getTabAt(i)` returns null if `tabs`
     * holds more entries than `fragments`. Both lists are kept at two entries each.
     */
    private void initTab() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.colorAccent));
        tabLayout.setSelectedTabIndicatorHeight(5);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.tab_find_channel, tabLayout, false);
            TextView tv = view.findViewById(R.id.tab_find_channel_tv);
            // Only the first title starts in the selected colour, because the pager opens on page
            // 0. Later changes are handled by the listener below.
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#876251"));
            }
            tv.setText(tabs.get(i));
            tabAt.setCustomView(view);
        }
        TabLayoutUtil.setTabLine(getContext(), tabLayout, 10, 10);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on every tab having the custom view set in the loop above; for a tab
                // without one, `getCustomView` would return null.
                TextView tv = tab.getCustomView().findViewById(R.id.tab_find_channel_tv);
                tv.setTextColor(Color.parseColor("#876251"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tab_find_channel_tv);
                tv.setTextColor(Color.parseColor("#B6B6B6"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves the prebuilt fragment instances by position. The page count follows the size of
     * `fragments`.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
