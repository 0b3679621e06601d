package cn.jalnofen.supplies.utils.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: offset items are shown above and below the one in the middle,
 * which is the selected one. Drags and flings settle on an item and report it through
 * OnWheelListener; a tap on an item above or below turns it to the middle.
 */
public class WheelView extends View {

    private static final int LINE_COLOR = 0xFFDDDDDD;

    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private int offset = 2;
    private int textSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF333333;
    private boolean cycleDisable = true;
    private LineConfig lineConfig = new LineConfig(0);
    private OnWheelListener onWheelListener;

    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFling;
    private int maxFling;

    /**
     * Scroll position in pixels: item i sits in the middle when position == i * itemHeight.
     */
    private int position = 0;
    private float downY;
    private float lastY;
    private boolean dragged;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, dp(1)));
        updateTextSize();
    }

    /**
     * Sets the items and puts selected in the middle (the first item when it is not in the list).
     * The listener, if any, hears of the selection with isUserScroll false.
     */
    public void setItems(List<String> list, String selected) {
        items = new ArrayList<>(list);
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
        selectedIndex = Math.max(0, items.indexOf(selected));
        position = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
        if (onWheelListener != null && items.size() > 0) {
            onWheelListener.onSelected(false, selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTextSize();
        position = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.textColorNormal = normalColor;
        this.textColorFocus = focusColor;
        invalidate();
    }

    /**
     * true: the wheel stops at the first and last items; false: it turns round endlessly.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        invalidate();
    }

    /**
     * Number of items shown above and below the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    private void updateTextSize() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()));
    }

    private int itemHeight() {
        return (int) (paint.getTextSize() * 2.2f);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = paint.measureText("0000");
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        int width = (int) textWidth + dp(32) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight() - dp(8);
        int size = items.size();
        if (size > 0) {
            int middle = Math.round((float) position / itemHeight);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            for (int i = middle - offset - 1; i <= middle + offset + 1; i++) {
                int index = cycleDisable ? i : mod(i, size);
                if (index < 0 || index >= size) {
                    continue;
                }
                float y = centerY + i * itemHeight - position;
                paint.setColor(i == middle ? textColorFocus : textColorNormal);
                CharSequence text = TextUtils.ellipsize(items.get(index), paint, textWidth, TextUtils.TruncateAt.END);
                canvas.drawText(text, 0, text.length(), centerX, y - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
        if (lineConfig.isVisible()) {
            float blank = getWidth() * lineConfig.getRatio() / 2;
            canvas.drawLine(blank, centerY - itemHeight / 2f, getWidth() - blank, centerY - itemHeight / 2f, linePaint);
            canvas.drawLine(blank, centerY + itemHeight / 2f, getWidth() - blank, centerY + itemHeight / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                downY = event.getY();
                lastY = downY;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                moveTo(position - (int) (event.getY() - lastY));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float velocity = velocityTracker.getYVelocity();
                if (dragged && Math.abs(velocity) > minFling) {
                    fling((int) velocity);
                } else if (!dragged) {
                    // a tap: the tapped item comes to the middle
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight());
                    smoothScrollTo((Math.round((float) position / itemHeight()) + steps) * itemHeight());
                } else {
                    smoothScrollTo(Math.round((float) position / itemHeight()) * itemHeight());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                smoothScrollTo(Math.round((float) position / itemHeight()) * itemHeight());
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private static int mod(int value, int size) {
        return (value % size + size) % size;
    }

    private int clamp(int value) {
        if (!cycleDisable) {
            return value;
        }
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight()));
    }

    private void moveTo(int value) {
        position = clamp(value);
        invalidate();
    }

    private void smoothScrollTo(int target) {
        target = clamp(target);
        if (target == position) {
            settle();
            return;
        }
        scroller.startScroll(0, position, 0, target - position, 250);
        removeCallbacks(scrollRunnable);
        postOnAnimation(scrollRunnable);
    }

    private void fling(int velocity) {
        int itemHeight = itemHeight();
        int min = cycleDisable ? 0 : Integer.MIN_VALUE / 2;
        int max = cycleDisable ? (items.size() - 1) * itemHeight : Integer.MAX_VALUE / 2;
        scroller.fling(0, position, 0, -velocity, 0, 0, min, max);
        scroller.setFinalY(clamp(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight));
        removeCallbacks(scrollRunnable);
        postOnAnimation(scrollRunnable);
    }

    /**
     * Called when the wheel comes to rest: reports the middle item if it changed.
     */
    private void settle() {
        int itemHeight = itemHeight();
        int index = mod(Math.round((float) position / itemHeight), items.size());
        position = index * itemHeight;
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onWheelListener != null) {
                onWheelListener.onSelected(true, index, items.get(index));
            }
        }
    }

    public interface OnWheelListener {
        /**
         * @param isUserScroll true when the user turned the wheel, false when setItems chose it
         */
        void onSelected(boolean isUserScroll, int index, String item);
    }

    /**
     * The two lines around the selected item.
     */
    public static class LineConfig {
        private boolean visible = true;
        private float ratio;

        /**
         * @param ratio share of the width left blank beside the lines, half on each side
         *              (0 draws them across the whole wheel)
         */
        public LineConfig(float ratio) {
            this.ratio = ratio;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }

        public float getRatio() {
            return ratio;
        }
    }
}
