// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not the real library.
package com.shizhefei.view.indicator;

/**
 * A row of tabs, one per page of an IndicatorViewPager.
 */
public interface Indicator {
    /**
     * Rebuilds the tabs from the adapter; called again each time its data changes.
     */
    void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter);

    void setCurrentItem(int item);
}
