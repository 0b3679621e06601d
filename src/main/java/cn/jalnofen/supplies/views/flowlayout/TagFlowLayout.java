package cn.jalnofen.supplies.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A FlowLayout of tags made by a TagAdapter, one of which is chosen at a time: tapping a tag
 * checks it (it stays checked when tapped again) and unchecks the others, then tells the
 * OnTagClickListener. The tag views are meant to be Checkable (e.g. CheckBox), so their checked
 * state shows the choice.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the tags with the adapter's views; none is chosen until setItemSelected or a tap.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemSelected(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Checks the tag at position and unchecks all the others.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(i == position);
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        /**
         * @return whether the click was handled (the choice is made either way)
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
