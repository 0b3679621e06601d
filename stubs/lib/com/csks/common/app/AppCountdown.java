/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the 60-second countdown shown on the "get code" button after a code was sent.
 */
package com.csks.common.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AppCountdown {

    private static final int SECONDS = 60;

    private static AppCountdown instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView textView;
    private TextView running;
    private CharSequence originalText;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                running.setText(left + "s");
                left--;
                handler.postDelayed(this, 1000);
            } else {
                stop();
            }
        }
    };

    private AppCountdown() {
    }

    public static AppCountdown getInstance() {
        if (instance == null) {
            instance = new AppCountdown();
        }
        return instance;
    }

    /**
     * 设置倒计时显示的按钮
     */
    public void play(TextView textView) {
        this.textView = textView;
    }

    /**
     * 开始倒计时：按钮不可点，显示剩余秒数，结束后恢复原文字
     */
    public void mStart() {
        stop();
        running = textView;
        originalText = running.getText();
        left = SECONDS;
        running.setEnabled(false);
        tick.run();
    }

    private void stop() {
        handler.removeCallbacks(tick);
        if (running != null) {
            running.setText(originalText);
            running.setEnabled(true);
            running = null;
        }
    }
}
