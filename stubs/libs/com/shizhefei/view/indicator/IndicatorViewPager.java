// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not the real library.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins an Indicator and a ViewPager: pages and tabs come from one adapter, and every page change
 * is reported as (previous, current) positions in the adapter (never while it is empty). When
 * looping, the pager runs through the pages over and over in both directions.
 */
public class IndicatorViewPager {
    /** How many rounds of the pages a looping pager holds. */
    private static final int ROUNDS = 1000;
    protected final Indicator indicator;
    protected final ViewPager viewPager;
    private final boolean loop;
    private IndicatorViewPagerAdapter adapter;
    private OnIndicatorPageChangeListener listener;
    private int current;

    IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean loop) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.loop = loop;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(adapter.pages);
        onDataChanged();
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void select(int pagerPosition) {
        if (count() == 0) {
            return;
        }
        int previous = current;
        current = pagerPosition % count();
        indicator.setCurrentItem(current);
        if (listener != null) {
            listener.onIndicatorPageChange(previous, current);
        }
    }

    /**
     * Rebuilds tabs and pages and shows the first page again (from the middle of a looping
     * pager, so it can go either way).
     */
    void onDataChanged() {
        indicator.setAdapter(adapter);
        adapter.pages.notifyDataSetChanged();
        int count = count();
        if (count > 0) {
            int start = adapter.pages.getCount() / 2 / count * count;
            boolean moves = viewPager.getCurrentItem() != start;
            current = 0;
            // Moving the pager reports the change itself; staying put must report it here.
            viewPager.setCurrentItem(start, false);
            if (!moves) {
                select(start);
            }
        }
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /**
     * Gives the tab and page views; views that left the pager come back as convertView.
     */
    public static abstract class IndicatorViewPagerAdapter {
        private IndicatorViewPager owner;
        private final List<View> recycled = new ArrayList<>();
        private final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                int count = IndicatorViewPagerAdapter.this.getCount();
                return owner != null && owner.loop && count > 1 ? count * ROUNDS : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
                View page = getViewForPage(position % IndicatorViewPagerAdapter.this.getCount(), convertView, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                recycled.add((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public void notifyDataSetChanged() {
            if (owner != null) {
                owner.onDataChanged();
            } else {
                pages.notifyDataSetChanged();
            }
        }
    }
}
