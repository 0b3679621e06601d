/*
 * Binds the four views of one merchant row to a GoodsCompanyTypsAty row holder, and releases them
 * again. The constructor finds each required id in the row's view and assigns the typed view.
 * unbind clears those fields and drops its reference to the holder.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class GoodsCompanyTypsAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCompanyTypsAty.MyAdapter.ViewHolder target;

  @UiThread
  public GoodsCompanyTypsAty$MyAdapter$ViewHolder_ViewBinding(
      GoodsCompanyTypsAty.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", CheckBox.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCcompany = Utils.findRequiredViewAsType(source, R.id.tv_ccompany, "field 'tvCcompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCompanyTypsAty.MyAdapter.ViewHolder target = this.target;
    // target is nulled by the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.cbName = null;
    target.tvPhone = null;
    target.tvCcompany = null;
  }
}
