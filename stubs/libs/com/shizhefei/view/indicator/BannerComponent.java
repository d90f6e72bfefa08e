// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator), not the real library.
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A looping IndicatorViewPager that, while auto-play runs, moves to the next page every
 * autoPlayTime ms on the main looper (only with two or more pages).
 */
public class BannerComponent extends IndicatorViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long autoPlayTime = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, autoPlayTime);
        }
    };

    /**
     * The stand-in's tabs never take clicks, whatever indicatorClickable says.
     */
    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager, true);
    }

    public void setAutoPlayTime(long millis) {
        autoPlayTime = millis;
    }

    /**
     * Every page scroll of the pager then takes this many ms.
     */
    public void setScrollDuration(final int millis) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, millis);
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, autoPlayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }
}
