/*
 * Looks up the ten child views of one market list row by resource id and assigns them to that
 * row's ViewHolder fields. It throws if any id is missing or refers to a view of the wrong type.
 * No click listeners are attached, so unbind only has to null those fields, and it throws if
 * called a second time.
 */
package cn.jalnofen.supplies.ui.b2b.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class MarketFgt$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketFgt.MyAdapter.ViewHolder target;

  @UiThread
  public MarketFgt$MyAdapter$ViewHolder_ViewBinding(MarketFgt.MyAdapter.ViewHolder target,
      View source) {
    // source is the row's item view, the same one the ViewHolder constructor passes to
    // ButterKnife.bind.
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, so a wrong view class in item_market
    // fails here instead of when the row is first bound.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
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
    MarketFgt.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is nulled first so the check above detects a repeated call.
    this.target = null;

    target.space = null;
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
