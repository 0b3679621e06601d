/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * a banner ViewPager (the support library's) that, once setLooperPic(true), moves to the next
 * page every few seconds and wraps from the last page to the first.
 */
package com.csks.common.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoopViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looperPic;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否自动轮播
     */
    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        handler.removeCallbacks(next);
        if (looperPic && isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looperPic) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
