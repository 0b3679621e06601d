/*
 * Fills an order row holder's six TextViews (number, state, type, name, amount, time) from its
 * item view and clears them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws at bind time.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class OrderChildFgt$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderChildFgt.MyAdapter.ViewHolder target;

  @UiThread
  public OrderChildFgt$MyAdapter$ViewHolder_ViewBinding(OrderChildFgt.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFgt.MyAdapter.ViewHolder target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvState = null;
    target.tvType = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvTime = null;
  }
}
