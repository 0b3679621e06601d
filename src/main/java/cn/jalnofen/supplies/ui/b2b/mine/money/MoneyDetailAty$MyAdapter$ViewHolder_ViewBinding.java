/*
 * Binds the six child views of one row in the payment detail list onto its ViewHolder's fields,
 * and clears them in unbind. Each lookup raises an error naming the quoted field when the id is
 * missing or the view has another type.
 */
package cn.jalnofen.supplies.ui.b2b.mine.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class MoneyDetailAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoneyDetailAty.MyAdapter.ViewHolder target;

  @UiThread
  public MoneyDetailAty$MyAdapter$ViewHolder_ViewBinding(
      MoneyDetailAty.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every field in MoneyDetailAty's ViewHolder has to be bound here; a field left out would stay
    // null when the adapter sets it.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoneyTop = Utils.findRequiredViewAsType(source, R.id.tv_money_top, "field 'tvMoneyTop'", TextView.class);
    target.tvMoneyCenter = Utils.findRequiredViewAsType(source, R.id.tv_money_center, "field 'tvMoneyCenter'", TextView.class);
    target.tvMoneyEnd = Utils.findRequiredViewAsType(source, R.id.tv_money_end, "field 'tvMoneyEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailAty.MyAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tvTop = null;
    target.tvNumber = null;
    target.tvMoneyTop = null;
    target.tvMoneyCenter = null;
    target.tvMoneyEnd = null;
  }
}
