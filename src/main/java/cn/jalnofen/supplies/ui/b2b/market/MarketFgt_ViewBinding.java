/*
 * Wires MarketFgt's views from a given root view and undoes that wiring in unbind. The constructor
 * looks up each required view by id and casts it to its field's type. Three of the views also get
 * a click listener that forwards to target.OnClick, and those three are kept in fields so unbind
 * can detach them. unbind works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package cn.jalnofen.supplies.ui.b2b.market;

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

public class MarketFgt_ViewBinding implements Unbinder {
  private MarketFgt target;

  /**
   * These three views are held only so unbind can remove the click listeners the constructor sets
   * on them.
   */
  private View tvSelectView;
  private View relayEmpatyView;
  private View tvAddressSelectView;

  @UiThread
  public MarketFgt_ViewBinding(final MarketFgt target, View source) {
    this.target = target;

    View view;
    target.relayTop = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'relayTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup and the cast are two steps so the same view instance can be kept for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'OnClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // All three listeners call the same target.OnClick, so that method must tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
    target.relayEmpaty = Utils.castView(view, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    relayEmpatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_select, "field 'tvAddressSelect' and method 'OnClick'");
    target.tvAddressSelect = Utils.castView(view, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    tvAddressSelectView = view;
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
    MarketFgt target = this.target;
    // target doubles as the "still bound" flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail at the check above instead of
    // working on a half-cleared state.
    this.target = null;

    target.relayTop = null;
    target.tvTitle = null;
    target.tvSelect = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;
    target.tvAddressSelect = null;

    // Removing the listeners drops the anonymous classes' references to target, which is the
    // reason the views were kept.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    relayEmpatyView.setOnClickListener(null);
    relayEmpatyView = null;
    tvAddressSelectView.setOnClickListener(null);
    tvAddressSelectView = null;
  }
}
