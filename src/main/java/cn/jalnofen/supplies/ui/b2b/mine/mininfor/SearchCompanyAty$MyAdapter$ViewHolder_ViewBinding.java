/*
 * Looks up the four views of one row in the SearchCompanyAty list and stores them in a
 * ViewHolder's fields, failing with an exception if any id is missing or has the wrong type;
 * unbind nulls them again. No click listeners are set, so nothing else is kept.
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

public class SearchCompanyAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCompanyAty.MyAdapter.ViewHolder target;

  @UiThread
  public SearchCompanyAty$MyAdapter$ViewHolder_ViewBinding(SearchCompanyAty.MyAdapter.ViewHolder target,
      View source) {
    // source is the row view passed to the ViewHolder constructor, so lookups only search within
    // that row.
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", CheckBox.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCcompany = Utils.findRequiredViewAsType(source, R.id.tv_ccompany, "field 'tvCcompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyAty.MyAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.cbName = null;
    target.tvPhone = null;
    target.tvCcompany = null;
  }
}
