/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * pull to refresh (the support library's SwipeRefreshLayout) and load more on its one child,
 * started when a list child is scrolled to its end or the child is dragged up at its end.
 * finishRefreshing / finishLoadmore end them and do nothing when none runs.
 */
package com.csks.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MyTwinklingRefreshLayout extends SwipeRefreshLayout {

    private MyRefreshAndLoadListen listen;
    private boolean loading;
    private boolean ready;
    private View content;
    private float downY;
    private boolean dragStarted;
    private final int touchSlop;

    public MyTwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public MyTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listen != null) {
                    listen.refreshStart();
                }
            }
        });
        // views added from here on are the content (the constructor added the progress circle)
        ready = true;
    }

    public void setMyRefreshAndLoadListen(MyRefreshAndLoadListen listen) {
        this.listen = listen;
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!ready) {
            return;
        }
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a drag upwards while the content is at its end starts a load more, once per gesture
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragStarted = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragStarted
                && downY - ev.getY() > touchSlop && content != null && !content.canScrollVertically(1)) {
            dragStarted = true;
            startLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadMore() {
        if (loading || isRefreshing() || listen == null) {
            return;
        }
        loading = true;
        listen.loadMoreStart();
    }
}
