/*
 * Colors one character range of a TextView's current text with a color resource.
 */
package cn.jalnofen.supplies.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextVeiwUtil {
    /**
     * @param startIndex 开始位置
     * @param endIndex   结束位置
     * @param color      颜色值
     */
    public static void setDifferentColor(int startIndex, int endIndex, int color, TextView mTv, Context context) {
        // The text is copied as a plain string, so spans already on it are dropped.
        SpannableStringBuilder builder = new SpannableStringBuilder(mTv.getText().toString());
        // color is a resource id resolved through getColor, not a raw color value.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
        // The range is half-open: for "Total 12", start 6 and end 8 color "12". Exclusive flags
        // keep text inserted at either edge uncolored.
        builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv.setText(builder);
    }
}
