/*
 * Connects the banner header holder of the index list to its views: the constructor looks up the
 * loop pager, its circle indicator and the header container inside the inflated item and stores
 * them in the holder's fields, and unbind clears those fields again. Build it once per holder on
 * the UI thread, and unbind it only once.
 */
package cn.jalnofen.supplies.ui.b2b.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.loopviewpager.CircleIndicator;
import com.csks.common.loopviewpager.LoopViewPager;

public class IndexFgt$MyAdapter$MyHolder_ViewBinding implements Unbinder {
  private IndexFgt.MyAdapter.MyHolder target;

  @UiThread
  public IndexFgt$MyAdapter$MyHolder_ViewBinding(IndexFgt.MyAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.itemViewpager = Utils.findRequiredViewAsType(source, R.id.item_viewpager, "field 'itemViewpager'", LoopViewPager.class);
    target.itemIndicator = Utils.findRequiredViewAsType(source, R.id.item_indicator, "field 'itemIndicator'", CircleIndicator.class);
    target.relayTopIndex = Utils.findRequiredViewAsType(source, R.id.relay_top_index, "field 'relayTopIndex'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFgt.MyAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemViewpager = null;
    target.itemIndicator = null;
    target.relayTopIndex = null;
  }
}
