/*
 * A ViewPager that turns to the next page every INTERVAL milliseconds while auto scroll is on.
 * startAutoScroll posts a runnable on a main-looper handler, and each run advances one page
 * through scrollOnce, then posts itself again while autoScroll is still true. A touch down pauses
 * the cycle and the matching up or cancel resumes it, and detaching from the window stops it.
 * After the last page the pager wraps to page 0, or stops scrolling when cycle is off.
 */
package com.jalnotix.cgc.util.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager：startAutoScroll后每隔几秒翻到下一页
 */
public class AutoScrollViewPager extends ViewPager {
    //翻页间隔（毫秒）
    private static final long INTERVAL = 3000;

    /**
     * Bound to the main looper, so page changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopScrollWhenTouch = true;
    private boolean cycle = true;
    private boolean borderAnimation = true;
    private boolean autoScroll = false;
    /**
     * Set only when a touch stopped a running scroll, so a release restarts only a scroll that was
     * running before the touch.
     */
    private boolean stoppedByTouch = false;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Checked after scrollOnce because scrollOnce calls stopAutoScroll on the last page
            // when cycle is off, and the runnable must then not reschedule itself.
            if (autoScroll) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        autoScroll = true;
        // Removing the pending run first keeps repeated starts from queuing two runnables, which
        // would turn pages twice as often.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, INTERVAL);
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * 触摸时是否停止自动滚动（松开后继续）
     */
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * 是否循环：最后一页之后回到第一页，否则停在最后一页
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * 循环回到第一页时是否带滑动动画
     */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to turn to, but the runnable keeps rescheduling
        // itself while autoScroll is true.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle) {
            setCurrentItem(0, borderAnimation);
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No pending page change may outlive the view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
