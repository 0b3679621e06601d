/*
 * Connects a MineFgt instance to the views of an inflated layout and to its click handler. The
 * constructor looks up each view by id in source, casts it and stores it in a field of target.
 * Fourteen of those views also get a debounced click listener that forwards to target.OnClick. The
 * fourteen are kept in this object's own fields, so unbind can detach every listener and null
 * every field it set on target; unbind may run only once.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.view.MyTwinklingRefreshLayout;

public class MineFgt_ViewBinding implements Unbinder {
  /**
   * The bound MineFgt, set in the constructor and cleared by unbind; unbind's null check on it is
   * what rejects a second call.
   */
  private MineFgt target;

  /**
   * Views that carry a click listener, held here only so unbind can remove the listener. Each
   * listener captures target, so a listener left attached would keep the MineFgt reachable from
   * its view.
   */
  private View tvSetView;
  private View relayHeadView;
  private View tvOrderAllView;
  private View tvNewsAllView;
  private View tvPhoneView;
  private View tvProblensView;
  private View tvChangeAccountView;
  private View relayOrderUpView;
  private View relayOrderDirverView;
  private View relayOrderIngView;
  private View relayNewsOrderView;
  private View relayNewsMarketView;
  private View relayNewsSetView;
  private View lilayMoneyView;

  /**
   * The annotation marks this for the UI thread. Every lookup is required: if an id is missing
   * from source or the view has another type, the lookup throws and the later assignments do not
   * happen. The quoted description names the field or method for that error message.
   */
  @UiThread
  public MineFgt_ViewBinding(final MineFgt target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a listener.
    View view;
    target.relayTop = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'relayTop'", RelativeLayout.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that also takes clicks is looked up untyped first, so the same View can be cast into
    // the field, remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'OnClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and hands
    // the rest to doClick. The parameter target is declared final so this anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, which leaves MineFgt.OnClick to tell the fourteen click
        // sources apart.
        target.OnClick(clicked);
      }
    });
    // Display-only views are found and cast in one step, with no listener and no saved copy in
    // this object.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // relayHead is cast to RelativeLayout rather than TextView; the listener wiring is the same as
    // for tvSet.
    view = Utils.findRequiredView(source, R.id.relay_head, "field 'relayHead' and method 'OnClick'");
    target.relayHead = Utils.castView(view, R.id.relay_head, "field 'relayHead'", RelativeLayout.class);
    relayHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll' and method 'OnClick'");
    target.tvOrderAll = Utils.castView(view, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
    tvOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The three order point views are bound only as fields, so unbind just nulls them.
    target.tvOrderUpPoint = Utils.findRequiredViewAsType(source, R.id.tv_order_up_point, "field 'tvOrderUpPoint'", TextView.class);
    target.tvOrderDirverPoint = Utils.findRequiredViewAsType(source, R.id.tv_order_dirver_point, "field 'tvOrderDirverPoint'", TextView.class);
    target.tvOrderIngPoint = Utils.findRequiredViewAsType(source, R.id.tv_order_ing_point, "field 'tvOrderIngPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_all, "field 'tvNewsAll' and method 'OnClick'");
    target.tvNewsAll = Utils.castView(view, R.id.tv_news_all, "field 'tvNewsAll'", TextView.class);
    tvNewsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The three news point views are also display-only, bound the same way as the order points.
    target.tvMarketNewsPoint = Utils.findRequiredViewAsType(source, R.id.tv_market_news_point, "field 'tvMarketNewsPoint'", TextView.class);
    target.tvNewsOrderPoint = Utils.findRequiredViewAsType(source, R.id.tv_news_order_point, "field 'tvNewsOrderPoint'", TextView.class);
    target.tvNewsSetPoint = Utils.findRequiredViewAsType(source, R.id.tv_news_set_point, "field 'tvNewsSetPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'OnClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // tvProblens and tvChangeAccount repeat the tvPhone pattern: a TextView field, a saved view
    // and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_problens, "field 'tvProblens' and method 'OnClick'");
    target.tvProblens = Utils.castView(view, R.id.tv_problens, "field 'tvProblens'", TextView.class);
    tvProblensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'OnClick'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    tvChangeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // From here to relayNewsSet, every order and news row uses the same wiring with RelativeLayout
    // as the field type.
    view = Utils.findRequiredView(source, R.id.relay_order_up, "field 'relayOrderUp' and method 'OnClick'");
    target.relayOrderUp = Utils.castView(view, R.id.relay_order_up, "field 'relayOrderUp'", RelativeLayout.class);
    relayOrderUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_order_dirver, "field 'relayOrderDirver' and method 'OnClick'");
    target.relayOrderDirver = Utils.castView(view, R.id.relay_order_dirver, "field 'relayOrderDirver'", RelativeLayout.class);
    relayOrderDirverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_order_ing, "field 'relayOrderIng' and method 'OnClick'");
    target.relayOrderIng = Utils.castView(view, R.id.relay_order_ing, "field 'relayOrderIng'", RelativeLayout.class);
    relayOrderIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_news_order, "field 'relayNewsOrder' and method 'OnClick'");
    target.relayNewsOrder = Utils.castView(view, R.id.relay_news_order, "field 'relayNewsOrder'", RelativeLayout.class);
    relayNewsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_news_market, "field 'relayNewsMarket' and method 'OnClick'");
    target.relayNewsMarket = Utils.castView(view, R.id.relay_news_market, "field 'relayNewsMarket'", RelativeLayout.class);
    relayNewsMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_news_set, "field 'relayNewsSet' and method 'OnClick'");
    target.relayNewsSet = Utils.castView(view, R.id.relay_news_set, "field 'relayNewsSet'", RelativeLayout.class);
    relayNewsSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // tvMoney is display-only, while the clickable container lilay_money gets no field at all.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The description mentions only the method because no target field receives this view.
    // lilayMoneyView is therefore the only reference the binding keeps to it.
    view = Utils.findRequiredView(source, R.id.lilay_money, "method 'OnClick'");
    lilayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Releases the binding and throws IllegalStateException on a second call, since target is
   * already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call fails at the check above instead of
    // repeating the work.
    this.target = null;

    // Nulls all 27 fields assigned in the constructor, so the fragment holds no bound views after
    // unbinding.
    target.relayTop = null;
    target.myRefresh = null;
    target.tvTitle = null;
    target.tvSet = null;
    target.imageHead = null;
    target.tvName = null;
    target.tvIdentification = null;
    target.tvType = null;
    target.relayHead = null;
    target.tvOrderAll = null;
    target.tvOrderUpPoint = null;
    target.tvOrderDirverPoint = null;
    target.tvOrderIngPoint = null;
    target.tvNewsAll = null;
    target.tvMarketNewsPoint = null;
    target.tvNewsOrderPoint = null;
    target.tvNewsSetPoint = null;
    target.tvPhone = null;
    target.tvProblens = null;
    target.tvChangeAccount = null;
    target.relayOrderUp = null;
    target.relayOrderDirver = null;
    target.relayOrderIng = null;
    target.relayNewsOrder = null;
    target.relayNewsMarket = null;
    target.relayNewsSet = null;
    target.tvMoney = null;

    // Detaching each listener drops the target it captured, and nulling the saved view then
    // releases the view from this object. The fourteen pairs match the fourteen listeners set in
    // the constructor.
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    relayHeadView.setOnClickListener(null);
    relayHeadView = null;
    tvOrderAllView.setOnClickListener(null);
    tvOrderAllView = null;
    tvNewsAllView.setOnClickListener(null);
    tvNewsAllView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvProblensView.setOnClickListener(null);
    tvProblensView = null;
    tvChangeAccountView.setOnClickListener(null);
    tvChangeAccountView = null;
    relayOrderUpView.setOnClickListener(null);
    relayOrderUpView = null;
    relayOrderDirverView.setOnClickListener(null);
    relayOrderDirverView = null;
    relayOrderIngView.setOnClickListener(null);
    relayOrderIngView = null;
    relayNewsOrderView.setOnClickListener(null);
    relayNewsOrderView = null;
    relayNewsMarketView.setOnClickListener(null);
    relayNewsMarketView = null;
    relayNewsSetView.setOnClickListener(null);
    relayNewsSetView = null;
    // lilayMoneyView is the one clickable view that target never held, so this is the only place
    // it is released.
    lilayMoneyView.setOnClickListener(null);
    lilayMoneyView = null;
  }
}
