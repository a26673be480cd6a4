package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Replacement for the PullToRefresh library's layout, built on androidx SwipeRefreshLayout:
 * pulling down at the top calls refresh(); dragging up while the content cannot scroll further
 * down calls loadMore() (once per gesture). finishRefresh()/finishLoadMore() end the two states.
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    private BaseRefreshListener listener;
    private boolean loadingMore;
    private float downY;
    private boolean armed;
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(final BaseRefreshListener listener) {
        this.listener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.refresh();
            }
        });
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            armed = true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && armed && listener != null && !loadingMore
                && !isRefreshing() && downY - ev.getY() > touchSlop * 4) {
            View content = getChildAt(getChildCount() - 1);
            if (content != null && !content.canScrollVertically(1)) {
                armed = false;
                loadingMore = true;
                listener.loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
