/*
 * Looks up the views that OrderChildFgt's fields need inside a given root view, assigns them to
 * the fragment, and wires the empty-state container so its clicks reach target.OnClick. The
 * constructor does every lookup and must run before the fragment reads those fields. unbind
 * reverses it by nulling each field and detaching the listener. Between the two calls the binding
 * holds the target and the one clickable view.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.view.MyTwinklingRefreshLayout;

public class OrderChildFgt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are still
   * live.
   */
  private OrderChildFgt target;

  private View relayEmpatyView;

  @UiThread
  public OrderChildFgt_ViewBinding(final OrderChildFgt target, View source) {
    this.target = target;

    View view;
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
    target.relayEmpaty = Utils.castView(view, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    // Kept so unbind can detach the listener without looking the view up again.
    relayEmpatyView = view;
    // Butter Knife's debouncing listener drops a repeat tap that lands before the main thread has
    // finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFgt target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;

    relayEmpatyView.setOnClickListener(null);
    relayEmpatyView = null;
  }
}
