package cn.jalnofen.supplies.utils.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jalnofen.supplies.utils.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of strings; the picked one is handed back with its index.
 */
public class OptionPicker extends WheelPicker {

    private List<String> items;
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    /**
     * Item shown first; an index outside the list shows the first item.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        WheelView wheelView = makeWheelView();
        wheelView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedIndex = index;
            }
        });
        String selected = selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
        wheelView.setItems(items, selected);
        layout.addView(wheelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onOptionPickListener != null && !items.isEmpty()) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
