/*
 * Builds a two-page screen of post lists, with a tab strip above the pages and a search button.
 * initData makes the titles, then one PostsFragment per page, then the pager adapter, then the
 * tabs. That order matters because the tab loop reads titles and fetches tabs from the ViewPager
 * after its adapter is set. currentPage is updated by the tab-selected listener and read by the
 * tab click handlers and the EventBus handler, so scroll-to-top requests target the selected page.
 * The fragment is registered with the default EventBus from onCreate until onDestroy.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * Entry i labels the tab for fragments.get(i), and the tab loop walks this list, so both lists
     * must have the same length.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    @BindView(R.id.fragment_main_search)
    ImageView search;
    @BindView(R.id.fragment_main_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_main_viewpager)
    ViewPager viewPager;

    MyAdapter adapter;
    /**
     * Position of the selected page, starting at 0; only onTabSelected changes it, and the tab
     * click listeners never set it themselves.
     */
    int currentPage = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getDatas();
        initFragments();
        initViewPager();
        initTablayout();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this fragment from creation
        // until destruction.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. A SCOLLER_TO_MAIN_TOP event is re-issued as a scroll request
     * for currentPage, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateEvent stateEvent) {
        switch (stateEvent.type) {
            case StateEvent.SCOLLER_TO_MAIN_TOP:
                StateEvent.scollerToTop(currentPage);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fragment_main_search)
    public void onClickSearch() {
        JumpConfig.jump(getActivity(), SearchActivity.class);
    }

    private void getDatas() {
        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("推荐");
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The argument is the page position, in the same order as titles.
        fragments.add(PostsFragment.instance(0));
        fragments.add(PostsFragment.instance(1));
    }

    private void initViewPager() {
        // Uses the child fragment manager because the pages live inside this fragment.
        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void initTablayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getActivity().getResources()
                .getColor(R.color.colorAccent));
        int height = ScreenUtils.dp2px(getContext(), 1.0F);
        tabLayout.setSelectedTabIndicatorHeight(height);
        // Called after the adapter is set, because the loop below calls getTabAt(i) and then
        // setCustomView on the result, so a tab must exist for each title.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorWidth(ScreenUtils.dp2px(getContext(), 20.0F));

        // Each tab gets an inflated custom view showing its title. Clicks on that view are handled
        // here, so a tap on the already-selected tab can count toward a double tap.
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so the anonymous listener can capture the loop index.
            final int index = i;
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.tab_tilte_item, tabLayout, false);
            TextView textView = view.findViewById(R.id.tab_title_item_tv);
            textView.setText(titles.get(i));
            tab.setCustomView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // a double tap on the current tab scrolls its list back to the top
                    if (currentPage == index) {
                        // mHits holds the two most recent tap times: the older one is shifted out
                        // and now is stored at the end. Example: taps at 10000 and 10300 ms leave
                        // [10000, 10300], and 10000 >= 10300 - 500, so the scroll fires. After a
                        // single tap the older slot, initially 0, lies outside the window.
                        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                            StateEvent.scollerToTop(currentPage);
                        }
                    } else {
                        // Tapping another tab only moves the pager; currentPage is not set here
                        // and follows onTabSelected instead.
                        viewPager.setCurrentItem(index);
                    }
                }
            });
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPage = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments list by position, and its count is the list size, so the
     * number of pages and tabs follows fragments.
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

    /**
     * Tap times from SystemClock.uptimeMillis for the double-tap check. The array is not cleared
     * after a scroll fires, so a third quick tap fires again.
     */
    long[] mHits = new long[2];
}
