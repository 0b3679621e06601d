/*
 * Shows a light grey 18dp circle as the right compound drawable while the field is focused and not
 * empty, and empties the field when a touch lands on that circle. Both constructors, focus changes
 * and text changes run updateClear, which decides again whether the circle should show.
 * onTouchEvent compares the right drawable with the cached circle by identity, so only that circle
 * acts as the clear button.
 */
package cn.jalnofen.supplies.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear button (a grey dot) at its right end while it has the focus and
 * holds text; tapping the button empties the field.
 */
public class EditTextWithDelClick extends EditText {

    /**
     * Created on first use by clearDrawable() and reused after that, so the identity checks in
     * updateClear and onTouchEvent always compare against one instance.
     */
    private Drawable clearDrawable;

    public EditTextWithDelClick(Context context) {
        super(context);
        updateClear();
    }

    public EditTextWithDelClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateClear();
    }

    private Drawable clearDrawable() {
        if (clearDrawable == null) {
            // 18dp in pixels for this screen, e.g. 54 px at density 3.0.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            clearDrawable = new ShapeDrawable(new OvalShape());
            ((ShapeDrawable) clearDrawable).getPaint().setColor(Color.LTGRAY);
            // setCompoundDrawables uses the bounds the drawable already has, so without them the
            // circle would have no size.
            clearDrawable.setBounds(0, 0, size, size);
        }
        return clearDrawable;
    }

    private void updateClear() {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right slot.
        Drawable right = hasFocus() && length() > 0 ? clearDrawable() : null;
        // Skips the call when the slot already holds the wanted drawable, so a keystroke that
        // changes nothing does not reset the drawables and cause a relayout.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs after the base handling, so the circle follows the new focus state.
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // length() already counts the new text here, so typing the first character shows the
        // circle and deleting the last one hides it.
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit zone is a strip as wide as the circle, counted in from the right padding edge.
        // E.g. with a width of 600, right padding 30 and a circle 54 wide, x must be at least 516.
        if (right != null && right == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Only ACTION_UP clears the text. Every event inside the zone, DOWN included, is
            // consumed, so the base class never sees a touch there.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Emptying the text goes through onTextChanged, which hides the circle again.
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
