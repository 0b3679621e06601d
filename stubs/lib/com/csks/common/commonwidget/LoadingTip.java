/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the empty/error placeholder shown over a list (its visibility is set by the screen); a tap
 * asks the screen to reload. Built in code.
 */
package com.csks.common.commonwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingTip extends LinearLayout {

    private onReloadListener onReloadListener;

    public LoadingTip(Context context) {
        super(context);
        init();
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tvTip = new TextView(getContext());
        tvTip.setText("暂无数据，点击重新加载");
        tvTip.setTextColor(Color.parseColor("#999999"));
        tvTip.setGravity(Gravity.CENTER);
        addView(tvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.reload();
                }
            }
        });
    }

    public void setOnReloadListener(onReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface onReloadListener {
        void reload();
    }
}
