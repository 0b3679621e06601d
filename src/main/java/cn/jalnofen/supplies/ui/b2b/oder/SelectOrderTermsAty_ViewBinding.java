/*
 * Wires the activity's views to its fields and routes clicks on tv_no, tv_ok and relay_top to
 * OnClick; unbind undoes both. The listeners are DebouncingOnClickListener instances, which
 * debounce rapid repeated clicks. The three clicked views are also kept in fields, so unbind can
 * still detach their listeners after the target fields are cleared.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.commonwidget.LoadingTip;
import com.csks.common.view.MyTwinklingRefreshLayout;

public class SelectOrderTermsAty_ViewBinding implements Unbinder {
  private SelectOrderTermsAty target;

  private View relayTopView;
  private View tvNoView;
  private View tvOkView;

  @UiThread
  public SelectOrderTermsAty_ViewBinding(SelectOrderTermsAty target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOrderTermsAty_ViewBinding(final SelectOrderTermsAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from source, and the
    // quoted text names the field in that message.
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    // Views that have a click handler are fetched once, cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'OnClick'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'OnClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.layEmpaty = Utils.findRequiredViewAsType(source, R.id.lay_empaty, "field 'layEmpaty'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.relay_top, "field 'relayTop' and method 'OnClick'");
    target.relayTop = Utils.castView(view, R.id.relay_top, "field 'relayTop'", RelativeLayout.class);
    relayTopView = view;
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
    SelectOrderTermsAty target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycle = null;
    target.myRefresh = null;
    target.tvNo = null;
    target.tvOk = null;
    target.layEmpaty = null;
    target.relayTop = null;

    // Listeners are removed through the kept view references, since the target fields are already
    // null at this point.
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    relayTopView.setOnClickListener(null);
    relayTopView = null;
  }
}
