/*
 * Binds the two views of one grid cell in RegiterTypeAty's adapter to its ViewHolder fields,
 * looking each up by id under the cell's root view. unbind clears both fields once and throws if
 * called again.
 */
package cn.jalnofen.supplies.ui.logr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class RegiterTypeAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegiterTypeAty.MyAdapter.ViewHolder target;

  @UiThread
  public RegiterTypeAty$MyAdapter$ViewHolder_ViewBinding(RegiterTypeAty.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required; a cell layout without either one fails here when the holder is
    // created.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imageFlagRight = Utils.findRequiredViewAsType(source, R.id.image_flag_right, "field 'imageFlagRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegiterTypeAty.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.imageFlagRight = null;
  }
}
