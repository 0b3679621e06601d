/*
 * Masks the text with dots by default and puts an oval eye in the right compound-drawable slot;
 * tapping the eye switches between masked and plain text. init, run from both constructors, builds
 * a grey and an orange oval, turns masking on and shows the grey eye. The touch handler flips
 * passwordShown, swaps the transformation method and calls updateEye, so the text mode and the eye
 * colour both follow that one flag.
 */
package cn.jalnofen.supplies.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password field with an eye at its right end: tapping the eye shows the password as plain
 * text, tapping it again hides it. The eye is grey while the text is hidden and orange while it
 * shows.
 */
public class EditTextWithEye extends EditText {

    /**
     * False means masked, which matches the PasswordTransformationMethod that init sets.
     */
    private boolean passwordShown = false;
    private Drawable eyeClosed;
    private Drawable eyeOpen;

    public EditTextWithEye(Context context) {
        super(context);
        init();
    }

    public EditTextWithEye(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        eyeClosed = makeEye(0xFF999999);
        eyeOpen = makeEye(0xFFFF6600);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateEye();
    }

    private Drawable makeEye(int color) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        ShapeDrawable eye = new ShapeDrawable(new OvalShape());
        eye.getPaint().setColor(color);
        // The height is three fifths of the width. E.g. at density 3.0 the width is 66 px and the
        // height is 66*3/5 = 39 px, because integer division drops the fraction.
        eye.setBounds(0, 0, width, width * 3 / 5);
        return eye;
    }

    private void updateEye() {
        Drawable[] drawables = getCompoundDrawables();
        // Always replaces the right slot and keeps the other three drawables as they are.
        setCompoundDrawables(drawables[0], drawables[1], passwordShown ? eyeOpen : eyeClosed, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawables()[2];
        // The same hit test as the clear button: the eye's width, counted in from the right
        // padding edge.
        if (eye != null && event.getX() >= getWidth() - getPaddingRight() - eye.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                passwordShown = !passwordShown;
                // HideReturnsTransformationMethod leaves the characters visible, while
                // PasswordTransformationMethod replaces them with dots.
                setTransformationMethod(passwordShown
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the switch.
                setSelection(length());
                updateEye();
            }
            // Events in the eye zone are consumed, so the base class gets no touch there.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
