/*
 * Shows search results in three swipeable tabs, each a child fragment built for the same search
 * text. instance() stores the page type and search text as arguments. initData reads them back,
 * builds the titles and fragments, attaches the adapter, and gives each tab a custom title view.
 * It then jumps to the tab whose index equals pageType. The titles and fragments lists are matched
 * by index.
 */
package com.DrameLio.qidian.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.ScreenUtils;
import com.DrameLio.qidian.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment
{
    @BindView(R.id.fragment_search_result_tab)
    TabLayout tabLayout;

    @BindView(R.id.fragment_search_result_viewpager)
    ViewPager viewPager;

    /**
     * Tab titles, matched by index with fragments; initTablayout loops over titles.size(), so both
     * lists must stay the same length.
     */
    private List<String> titles;
    private static final String SEARCH_INFO = "searchInfo";
    private static final String PAGE_TYPE = "page_type";

    private List<Fragment> fragments;
    public String searchInfo = "";
    /**
     * Index of the tab shown first, passed straight to setCurrentItem; the pages are 0, 1 and 2.
     */
    public int pageType = 0;

    MyAdapter adapter;

    @Override
    protected int setContentLayoutId()
    {
        return R.layout.fragment_search_result;
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive when the system
     * recreates the fragment.
     */
    public static SearchResultFragment instance(int pageType,String searchInfo)
    {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_INFO,searchInfo);
        bundle.putInt(PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        onDestroyView();
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        getBundle();
        getDatas();
        initFragments();
        initViewPager();
        initTablayout();
        // Passing false skips the scroll animation so the chosen tab appears at once; this needs
        // the adapter already set above.
        viewPager.setCurrentItem(pageType, false);
    }

    private void getDatas()
    {
        titles = new ArrayList<>();
        titles.add("帖子");
        titles.add("频道");
        titles.add("用户");
    }

    private void getBundle()
    {
        Bundle bundle = getArguments();
        // Assumes the fragment was created through instance(); if it has no arguments,
        // getArguments() returns null and this line throws.
        searchInfo = bundle.getString(SEARCH_INFO);
        pageType = bundle.getInt(PAGE_TYPE);
    }

    private void initFragments()
    {
        fragments = new ArrayList<>();
        // Positions 0, 1 and 2 must match the order of titles in getDatas.
        fragments.add(0, PostsFragment.instance(4, searchInfo));
        fragments.add(1, ChannelListFragment.instance(2, searchInfo));
        fragments.add(2, UserListFragment.instance(4, searchInfo));
    }

    private void initViewPager()
    {
        // The child manager: the page fragments belong to this fragment and go with it.
        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void initTablayout()
    {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.colorAccent));
        int pix = ScreenUtils.dip2px(getActivity(), 2);
        tabLayout.setSelectedTabIndicatorHeight(pix);
        // setupWithViewPager rebuilds the tabs from the adapter's three pages, so the custom views
        // must be set after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.size(); i++)
        {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_tilte_item, tabLayout, false);
            TextView textView = view.findViewById(R.id.tab_title_item_tv);
            textView.setTextSize(16);
            textView.setText(titles.get(i));
            tab.setCustomView(view);
        }
        TabLayoutUtil.setTabLine(getContext(), tabLayout, 40, 40);
    }

    /**
     * Serves the prebuilt fragments list; getItem hands back the same instances rather than
     * creating new ones.
     */
    private class MyAdapter extends FragmentStatePagerAdapter
    {

        public MyAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages instead
            // of keeping the existing ones.
            return POSITION_NONE;
        }
    }



}
