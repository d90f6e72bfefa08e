/*
 * Shows an auto-scrolling image carousel above a row of dot views, and opens a channel or advert
 * screen when a banner is tapped. Construction inflates the layout, binds the child views and
 * wires a BannerComponent to drive the ViewPager through the anonymous adapter. That adapter reads
 * the shared mBanners list for the page count and for each page's image and tap target. bindData
 * replaces the list and rebuilds the pages, page changes come back through onIndicatorPageChange
 * to refresh the dots, and setBannerPlay toggles the automatic paging.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.activity.AdvertActivity;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.bean.Banner;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.HttpConfigs;
import com.DrameLio.qidian.util.ScreenUtils;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout implements IndicatorViewPager.OnIndicatorPageChangeListener {
    @BindView(R.id.banner_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner_view_indicator)
    Indicator mIndicator;
    @BindView(R.id.banner_view_hand)
    LinearLayout mLayoutHand;
    /**
     * The list's order is the page order; the adapter and the dot logic both index it by position.
     */
    private List<Banner> mBanners = new ArrayList<>();
    private BannerComponent mBannerComponent;
    private LayoutParams mHandParams;
    private LayoutParams smHandParams;
    Context context;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating must come before ButterKnife.bind so the bound ids exist, and binding must
        // precede initIndecator, which uses mViewPager and mIndicator.
        LayoutInflater.from(context).inflate(R.layout.view_banner_layout, this);
        ButterKnife.bind(this);
        // Gives each dot a 6dp size; together with the 6dp left margin below, this spaces the dots
        // in the row.
        mHandParams = new LayoutParams(ScreenUtils.dp2px(getContext(), 6), ScreenUtils.dip2px(getContext(), 6));
        smHandParams = new LayoutParams(ScreenUtils.dp2px(getContext(), 16), ScreenUtils.dip2px(getContext(), 8));
        mHandParams.leftMargin = ScreenUtils.dp2px(getContext(), 6);
        smHandParams.leftMargin = ScreenUtils.dp2px(getContext(), 6);
        initIndecator();
    }

    private void initIndecator() {
        mViewPager.setOffscreenPageLimit(2);
        // adapter is a field initializer, so it is already set when this runs from the
        // constructor. Auto-play advances one page every 3000 ms with a 1000 ms slide.
        mBannerComponent = new BannerComponent(mIndicator, mViewPager, false);
        mBannerComponent.setAutoPlayTime(3000);
        mBannerComponent.setScrollDuration(1000);
        mBannerComponent.setAdapter(adapter);
        mBannerComponent.startAutoPlay();
        mBannerComponent.setOnIndicatorPageChangeListener(this);
        // The list is still empty at this point, so this call only clears any dots already in the
        // row.
        updateIndicator(0);
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        // The modulo keeps the index within the banner count; for example, with 3 banners item 4
        // selects dot 1.
        updateIndicator(currentItem % mBanners.size());
    }


    /**
     * Resizes the dot row to exactly mBanners.size() children, removing from the front or
     * appending selector-backed views, then marks only the dot at currentItem as selected. Every
     * dot gets the same params, so the selector drawable alone shows which one is current. For
     * example, 5 dots and 3 banners removes 2 dots.
     */
    private void updateIndicator(int currentItem) {
        int childCount = mLayoutHand.getChildCount();
        if (childCount > mBanners.size()) {
            int clearCount = childCount - mBanners.size();
            for (int i = 0; i < clearCount; i++) {
                mLayoutHand.removeViewAt(0);
            }
        } else if (childCount < mBanners.size()) {
            int clearCount = mBanners.size() - childCount;
            for (int i = 0; i < clearCount; i++) {
                View view = new View(mLayoutHand.getContext());
                view.setBackgroundResource(R.drawable.banner_indicator_selector);
                mLayoutHand.addView(view);
            }
        }

        for (int i = 0; i < mLayoutHand.getChildCount(); i++) {
            if (currentItem == i) {
                mLayoutHand.getChildAt(i).setLayoutParams(mHandParams);
                mLayoutHand.getChildAt(i).setSelected(true);
            } else {
                mLayoutHand.getChildAt(i).setLayoutParams(mHandParams);
                mLayoutHand.getChildAt(i).setSelected(false);
            }

        }
    }


    private IndicatorViewPager.IndicatorViewPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are blank placeholders; the visible dots are the children that
            // updateIndicator manages.
            if (convertView == null) {
                convertView = new View(container.getContext());
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, container, false);
            }
            ImageView imageView = convertView.findViewById(R.id.layout_banner_item_img);
            // Image paths are joined to the base URL before loading, and a recycled page view is
            // reloaded for its new position.
            GlideUtil.loadImg(context, HttpConfigs.getBaseUrl() + mBanners.get(position).image, imageView);
            imageView.setOnClickListener(v -> {
                // Type 1 opens the channel detail with the channel id as a string and pageFlag 1.
                // Type 3 opens the advert screen with the banner url. Any other type ignores the
                // tap.
                if (mBanners.get(position).type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("pageFlag", 1);
                    intent.putExtra("channelId", "" + mBanners.get(position).channel_id);
                    intent.setClass(context, ChannelDetailActivity.class);
                    context.startActivity(intent);
                } else if (mBanners.get(position).type == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("advert", mBanners.get(position).url);
                    intent.setClass(context, AdvertActivity.class);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        // Forces pages to be rebuilt when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mBanners == null ? 0 : mBanners.size();
        }
    };


    /**
     * Copies the given list's contents, which must be non-null for addAll, and rebuilds every page
     * because getItemPosition reports POSITION_NONE.
     */
    public void bindData(List<Banner> list) {
        if (mBanners != null && mBanners.size() > 0)
            mBanners.clear();
        mBanners.addAll(list);
        adapter.notifyDataSetChanged();

    }

    public void setBannerPlay(boolean play) {
        if (play) {
            mBannerComponent.startAutoPlay();
        } else {
            mBannerComponent.stopAutoPlay();
        }
    }

}
