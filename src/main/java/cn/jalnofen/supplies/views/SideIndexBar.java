/*
 * Draws the 26 letters in equal-height cells stacked down the padded area and maps the y of a
 * touch to one cell. onMeasure asks for a width of two text sizes and a height of 1.5 text sizes
 * per letter. onDraw and onTouchEvent both divide the actual height through cellHeight, so drawing
 * and hit-testing agree even when the parent imposes another size. touchedIndex is shared by touch
 * handling and drawing: it picks the orange letter and holds back repeat callbacks while the
 * finger stays in one cell.
 */
package cn.jalnofen.supplies.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside the city list. Touching or sliding over it reports the letter under the
 * finger (and its position, 0 for A) each time that letter changes; the touched letter is drawn
 * in orange until the finger lifts.
 */
public class SideIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 matches no cell, so no letter is highlighted and the next DOWN always reports a change.
     */
    private int touchedIndex = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Given in sp, so the letters follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // E.g. at a text size of 36 px the bar asks for a width of 72 and a height of 36*1.5*26 =
        // 1404, each plus padding; resolveSize lets the parent's spec cap or replace these.
        int height = (int) (paint.getTextSize() * 1.5f * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellHeight() {
        // Divides as float so the cells fill the height exactly instead of leaving a remainder at
        // the bottom.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        // With Align.CENTER this x is the horizontal centre of each glyph, in the middle of the
        // padded width.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? 0xFFFF6600 : 0xFF666666);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // ascent is negative and descent positive, so subtracting half their sum centres the
            // glyph on centerY; e.g. ascent -33 and descent 9 give a baseline at centerY + 12.
            canvas.drawText(LETTERS[i], x, centerY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Casting truncates toward zero. E.g. with cells of 54 px and y 120 px below the
                // top padding, the index is 2, which is "C".
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                // Clamping keeps A or Z when the finger slides past either end, and so stops an
                // out-of-range index.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reports only when the cell changes, so the listener hears once per letter and
                // not on every MOVE.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index], index);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight and resets the index, so the first cell of the next touch
                // is reported even if it is the same letter.
                touchedIndex = -1;
                invalidate();
                break;
        }
        // Returns true for every event, DOWN included, so the view goes on getting the MOVE and UP
        // events of the gesture.
        return true;
    }

    public interface OnLetterChangedListener {
        /**
         * @param letter   the letter touched, "A" to "Z"
         * @param position its place in the bar, 0 for "A"
         */
        void onLetterChanged(String letter, int position);
    }
}
