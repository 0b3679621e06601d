/*
 * Fills the ten text fields of an index list row holder from the row's inflated view, looking each
 * one up by id, and clears them all again in unbind. The constructor must run on the UI thread
 * with the row view as source. After unbind the holder's fields are null, and a second unbind
 * throws.
 */
package cn.jalnofen.supplies.ui.b2b.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class IndexFgt$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexFgt.MyAdapter.ViewHolder target;

  @UiThread
  public IndexFgt$MyAdapter$ViewHolder_ViewBinding(IndexFgt.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view is not a
    // TextView, so a layout change surfaces here rather than as a later null field.
    target.tvhead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvhead'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNameNeed = Utils.findRequiredViewAsType(source, R.id.tv_name_need, "field 'tvNameNeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFgt.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so any later unbind reaches the check
    // above and throws.
    this.target = null;

    target.tvhead = null;
    target.tvType = null;
    target.tvBuyNumber = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvNameNeed = null;
  }
}
