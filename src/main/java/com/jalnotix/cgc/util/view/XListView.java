/*
 * A ListView with a fixed header row, holding a pull hint and an optional update time, and a
 * footer row holding a load hint. onTouchEvent tracks vertical drags: a down records the raw Y,
 * and a move updates the header or footer hint from the drag distance. An up past pullDistance at
 * the top or bottom sets refreshing or loading, shows the busy text and calls the listener, and
 * stopRefresh or stopLoadMore clear the flag and restore the idle text. Every event still reaches
 * ListView.
 */
package com.jalnotix.cgc.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的ListView
 * The header row is always at position 0 and the footer row right after the data, so item clicks
 * see the header at 0 and the footer at count + 1. A pull down past the top calls onRefresh and a
 * pull up past the bottom calls onLoadMore, each once until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {
    //触发刷新或加载需要拉动的距离（dp）
    private static final int PULL_DISTANCE = 60;

    private IXListViewListener listViewListener;
    private TextView headerHintTextView;
    private TextView headerTimeTextView;
    private TextView footerTextView;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = true;
    private boolean refreshing = false;
    private boolean loading = false;
    /**
     * -1 means no drag is being tracked; it is reset after every up or cancel.
     */
    private float downY = -1;
    /**
     * PULL_DISTANCE in pixels; for example, 60 dp is 120 px at density 2.
     */
    private int pullDistance;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        pullDistance = dp(context, PULL_DISTANCE);
        int padding = dp(context, 12);

        LinearLayout headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        headerHintTextView = new TextView(context);
        headerHintTextView.setGravity(Gravity.CENTER);
        headerHintTextView.setTextColor(Color.parseColor("#666666"));
        headerHintTextView.setText("下拉刷新");
        headerTimeTextView = new TextView(context);
        headerTimeTextView.setGravity(Gravity.CENTER);
        headerTimeTextView.setTextColor(Color.parseColor("#999999"));
        headerTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerTimeTextView.setVisibility(View.GONE);
        headerView.addView(headerHintTextView);
        headerView.addView(headerTimeTextView);

        footerTextView = new TextView(context);
        footerTextView.setGravity(Gravity.CENTER);
        footerTextView.setPadding(0, padding, 0, padding);
        footerTextView.setTextColor(Color.parseColor("#666666"));
        footerTextView.setText("查看更多");

        // Both rows are selectable, so a click on them reaches OnItemClickListener.
        addHeaderView(headerView);
        addFooterView(footerTextView);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setXListViewListener(IXListViewListener listViewListener) {
        this.listViewListener = listViewListener;
    }

    /**
     * 是否允许下拉刷新（只影响手势，头部一行仍在）
     */
    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
    }

    /**
     * 是否允许上拉加载（只影响手势，底部一行仍在）
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Until this is called, refreshing blocks any new pull-down refresh and the header keeps
        // its busy text.
        refreshing = false;
        headerHintTextView.setText("下拉刷新");
    }

    /**
     * 停止加载
     */
    public void stopLoadMore() {
        loading = false;
        footerTextView.setText("查看更多");
    }

    /**
     * 设置最近更新时间
     */
    public void setRefreshTime(String time) {
        headerTimeTextView.setText("最近更新：" + time);
        headerTimeTextView.setVisibility(View.VISIBLE);
    }

    private boolean atTop() {
        // True only while the header row at position 0 is at least partly visible.
        return getFirstVisiblePosition() == 0;
    }

    private boolean atBottom() {
        // getCount includes the header and footer, so this is true only once the footer row is
        // visible.
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // When this method saw no down, the first move becomes the start point, and
                // distance is measured from there.
                if (downY == -1) {
                    downY = ev.getRawY();
                }
                float moveDelta = ev.getRawY() - downY;
                // The top pull is checked first; in a list short enough to show both rows, a
                // downward drag updates the header and an upward one updates the footer.
                if (enablePullRefresh && !refreshing && atTop() && moveDelta > 0) {
                    headerHintTextView.setText(moveDelta > pullDistance ? "松开刷新" : "下拉刷新");
                } else if (enablePullLoad && !loading && atBottom() && moveDelta < 0) {
                    // -moveDelta turns an upward drag into a positive distance; for example,
                    // moving from raw Y 500 to 400 gives moveDelta -100, which is past a 60 px
                    // distance and shows the release text.
                    footerTextView.setText(-moveDelta > pullDistance ? "松开加载更多" : "查看更多");
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up with no tracked drag triggers nothing.
                if (downY != -1) {
                    float delta = ev.getRawY() - downY;
                    // Example: a down at raw Y 10 and an up at 400 give delta 390, which at the
                    // top, while not refreshing, is past a 120 px distance and starts a refresh.
                    if (enablePullRefresh && !refreshing && atTop() && delta > pullDistance) {
                        refreshing = true;
                        headerHintTextView.setText("正在刷新...");
                        if (listViewListener != null) {
                            // The listener is optional; without one, refreshing stays true until
                            // stopRefresh is called.
                            listViewListener.onRefresh();
                        }
                    } else if (enablePullLoad && !loading && atBottom() && -delta > pullDistance) {
                        loading = true;
                        footerTextView.setText("正在加载...");
                        if (listViewListener != null) {
                            listViewListener.onLoadMore();
                        }
                    } else {
                        // A short or wrong-way release restores only the hints that are not
                        // showing a running refresh or load.
                        if (!refreshing) {
                            headerHintTextView.setText("下拉刷新");
                        }
                        if (!loading) {
                            footerTextView.setText("查看更多");
                        }
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only resets the hints.
                if (!refreshing) {
                    headerHintTextView.setText("下拉刷新");
                }
                if (!loading) {
                    footerTextView.setText("查看更多");
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Passing every event to ListView keeps normal scrolling, flinging and item clicks working
        // alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
