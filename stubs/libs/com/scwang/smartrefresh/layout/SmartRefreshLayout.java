// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), not the real library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top calls the refresh
 * listener; pulling up while it is at its end calls the load-more listener. Each stays running,
 * and blocks a new one, until finishRefresh/finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** How far (px) the content must be pulled for a release to start the action. */
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Starts a refresh as if the user had pulled down; the listener runs on the next main-looper
     * turn. Returns false when refresh is disabled or something is already running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    private boolean canPull(int direction) {
        if (refreshing || loading || getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        if (direction > 0) {
            return enableRefresh && refreshListener != null && !content.canScrollVertically(-1);
        }
        return enableLoadmore && loadmoreListener != null && !content.canScrollVertically(1);
    }

    /**
     * Tracks a drag; returns true once the gesture has become a pull of this layout.
     */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragDirection == 0 && Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
                    dragDirection = dy > 0 ? 1 : -1;
                }
                if (dragDirection != 0) {
                    // The content follows the finger at half speed, only in the pulled direction.
                    float offset = dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setTranslationY(offset);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    float pulled = Math.abs(event.getY() - downY) / 2;
                    boolean sameWay = (event.getY() - downY) * dragDirection > 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setTranslationY(0);
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && sameWay && pulled >= triggerDistance) {
                        if (dragDirection > 0) {
                            refreshing = true;
                            refreshListener.onRefresh(this);
                        } else {
                            loading = true;
                            loadmoreListener.onLoadmore(this);
                        }
                    }
                    dragDirection = 0;
                    return true;
                }
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }
}
