/*
 * Wires MarketDetailAty's eighteen view fields and its two click handlers, and undoes this in
 * unbind. Each view is looked up by id and cast to its field's type. imgbtn_back and btn_ok also
 * get a listener that forwards to target.OnClick, and they are kept in fields so unbind can detach
 * those listeners. unbind clears target first, so a second call throws IllegalStateException.
 */
package cn.jalnofen.supplies.ui.b2b.market.detai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class MarketDetailAty_ViewBinding implements Unbinder {
  private MarketDetailAty target;

  /**
   * Held only so unbind can remove the listeners the constructor sets.
   */
  private View imgbtnBackView;
  private View btnOkView;

  @UiThread
  public MarketDetailAty_ViewBinding(MarketDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketDetailAty_ViewBinding(final MarketDetailAty target, View source) {
    this.target = target;

    View view;
    // The view is kept separately from the typed field so the same instance gets the listener and
    // can be released in unbind.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the one OnClick, which picks its action from the clicked view's id.
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.tvNameNeed = Utils.findRequiredViewAsType(source, R.id.tv_name_need, "field 'tvNameNeed'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNameBuy = Utils.findRequiredViewAsType(source, R.id.tv_name_buy, "field 'tvNameBuy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btn_ok is wired like the back button; its visibility is set by MarketDetailAty after a
    // successful load.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvBuyname = Utils.findRequiredViewAsType(source, R.id.tv_buy_name, "field 'tvBuyname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDetailAty target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.tvNumber = null;
    target.tvType = null;
    target.tvName = null;
    target.tvSubscribe = null;
    target.tvBuyNumber = null;
    target.tvNameNeed = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvNameBuy = null;
    target.tvPrice = null;
    target.tvBuyType = null;
    target.tvTime = null;
    target.btnOk = null;
    target.tvSign = null;
    target.tvBuyname = null;

    // Removing the listeners drops their references to target.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
