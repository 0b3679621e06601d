/*
 * Binds the four child views of one row in the payment list onto its ViewHolder's fields, and
 * clears them again in unbind. Each lookup fails with an error naming the quoted field if the
 * layout lacks that id or the view has another type.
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

public class MoneAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoneAty.MyAdapter.ViewHolder target;

  @UiThread
  public MoneAty$MyAdapter$ViewHolder_ViewBinding(MoneAty.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneAty.MyAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
  }
}
