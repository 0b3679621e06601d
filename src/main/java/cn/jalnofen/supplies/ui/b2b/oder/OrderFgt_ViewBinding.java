/*
 * Looks up OrderFgt's views by id in the inflated layout, stores them in its fields, and routes
 * taps on the filter button to OrderFgt.OnClick through a debouncing listener. unbind nulls those
 * fields and removes the listener. It may run only once: a second call throws
 * IllegalStateException.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class OrderFgt_ViewBinding implements Unbinder {
  private OrderFgt target;

  private View tvSelectView;

  @UiThread
  public OrderFgt_ViewBinding(final OrderFgt target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so an id missing from the layout throws at bind time, with the
    // quoted text naming the field.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'OnClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // Kept so that unbind can detach the click listener from this view.
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.relayTop = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'relayTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablay = Utils.findRequiredViewAsType(source, R.id.tablay, "field 'tablay'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvSelect = null;
    target.relayTop = null;
    target.tvTitle = null;
    target.tablay = null;
    target.viewPager = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
