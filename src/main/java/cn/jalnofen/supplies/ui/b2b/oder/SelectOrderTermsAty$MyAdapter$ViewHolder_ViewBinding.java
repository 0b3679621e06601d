/*
 * Finds the title text and tag flow layout of the status row, which is built from item_top and
 * shown only when flag is "3", and stores them in a ViewHolder; unbind sets both to null again.
 * Both ids must exist in source, and unbind may run only once.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.views.flowlayout.TagFlowLayout;

public class SelectOrderTermsAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectOrderTermsAty.MyAdapter.ViewHolder target;

  @UiThread
  public SelectOrderTermsAty$MyAdapter$ViewHolder_ViewBinding(SelectOrderTermsAty.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException when source lacks the id; the quoted text names the field in
    // that message.
    target.tvNameGoods = Utils.findRequiredViewAsType(source, R.id.tv_name_goods, "field 'tvNameGoods'", TextView.class);
    target.tagLay = Utils.findRequiredViewAsType(source, R.id.tagLay, "field 'tagLay'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrderTermsAty.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameGoods = null;
    target.tagLay = null;
  }
}
