/*
 * Fills the four view fields of a ProblemsAty.MyAdapter.ViewHolder from its item view and clears
 * them again on unbind. No listeners are set, so unbind only nulls the fields and rejects a second
 * call.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class ProblemsAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProblemsAty.MyAdapter.ViewHolder target;

  @UiThread
  public ProblemsAty$MyAdapter$ViewHolder_ViewBinding(ProblemsAty.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProblems = Utils.findRequiredViewAsType(source, R.id.tv_problems, "field 'tvProblems'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // item_line is stored as a plain View, so the lookup only checks that the id exists, not its
    // type.
    target.viewLine = Utils.findRequiredView(source, R.id.item_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemsAty.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblems = null;
    target.tvDetail = null;
    target.tvPhone = null;
    target.viewLine = null;
  }
}
