/*
 * Finds every view that OrderDetailAty's fields need, casts each one to its declared type and
 * stores it on the activity, then clears them all again in unbind. A reference to each of the six
 * clickable views is kept in its own field so unbind can remove its listener. Because all six
 * share target.OnClick, that method has to tell them apart by view id. Lookups run in a fixed
 * order, and the first missing or wrongly typed view throws, leaving only the earlier fields set.
 */
package cn.jalnofen.supplies.ui.b2b.oder.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

/**
 * Binds OrderDetailAty's views and routes clicks on the back button, btnOk, btnBack and the three
 * truck photos to target.OnClick.
 */
public class OrderDetailAty_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind nulls it and uses that null to reject a second call.
   */
  private OrderDetailAty target;

  /**
   * This field and the five below it hold the clickable views only so that unbind can clear their
   * listeners; they stay set until then.
   */
  private View imgbtnBackView;

  private View imageLeftView;

  private View imageCenterView;

  private View imageRightView;

  private View btnOkView;

  private View btnBackView;

  @UiThread
  public OrderDetailAty_ViewBinding(OrderDetailAty target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAty_ViewBinding(final OrderDetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the string names the
    // field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    // castView then checks the type. The same View object is assigned to the activity and also
    // kept in imgbtnBackView.
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call; a layout lacking any of these ids makes the constructor throw.
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTimeArrive = Utils.findRequiredViewAsType(source, R.id.tv_time_arrive, "field 'tvTimeArrive'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNameNeed = Utils.findRequiredViewAsType(source, R.id.tv_name_need, "field 'tvNameNeed'", TextView.class);
    target.tvNameBuy = Utils.findRequiredViewAsType(source, R.id.tv_name_buy, "field 'tvNameBuy'", TextView.class);
    target.tvNumberBuy = Utils.findRequiredViewAsType(source, R.id.tv_number_buy, "field 'tvNumberBuy'", TextView.class);
    target.tvPriceNeed = Utils.findRequiredViewAsType(source, R.id.tv_price_need, "field 'tvPriceNeed'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
    // The three photos route to the same target.OnClick as the buttons, so that handler must
    // branch on clicked.getId().
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'OnClick'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_center, "field 'imageCenter' and method 'OnClick'");
    target.imageCenter = Utils.castView(view, R.id.image_center, "field 'imageCenter'", ImageView.class);
    imageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'OnClick'");
    target.imageRight = Utils.castView(view, R.id.image_right, "field 'imageRight'", ImageView.class);
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.lilayPicture = Utils.findRequiredViewAsType(source, R.id.lilay_picture, "field 'lilayPicture'", LinearLayout.class);
    target.tvDiiverNumber = Utils.findRequiredViewAsType(source, R.id.tv_diiver_number, "field 'tvDiiverNumber'", TextView.class);
    target.tvAccountMany = Utils.findRequiredViewAsType(source, R.id.tv_account_many, "field 'tvAccountMany'", TextView.class);
    target.tvPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_price_top, "field 'tvPriceTop'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // btnOk and btnBack below follow the same pattern as the photos: found, cast, retained for
    // unbind, and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The cast is to the support-library Space, so the layout element must be that class or a
    // subclass; a framework Space would fail the type check.
    target.spacedown = Utils.findRequiredViewAsType(source, R.id.space_down, "field 'spacedown'", Space.class);
    target.lilayAccount = Utils.findRequiredViewAsType(source, R.id.lilay_account, "field 'lilayAccount'", LinearLayout.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    target.relayTime = Utils.findRequiredViewAsType(source, R.id.relay_time, "field 'relayTime'", RelativeLayout.class);
    target.relayPriceTop = Utils.findRequiredViewAsType(source, R.id.relay_price_top, "field 'relayPriceTop'", RelativeLayout.class);
    target.relayDiver = Utils.findRequiredViewAsType(source, R.id.relay_diver, "field 'relayDiver'", RelativeLayout.class);
    target.relayMonyType = Utils.findRequiredViewAsType(source, R.id.relay_mony_type, "field 'relayMonyType'", RelativeLayout.class);
    target.tvSTime = Utils.findRequiredViewAsType(source, R.id.tv_st_time, "field 'tvSTime'", TextView.class);
    target.lilayNeed = Utils.findRequiredViewAsType(source, R.id.lilay_need, "field 'lilayNeed'", LinearLayout.class);
    target.tvLastWeight = Utils.findRequiredViewAsType(source, R.id.tv_last_weight, "field 'tvLastWeight'", TextView.class);
    target.tvWaterWeight = Utils.findRequiredViewAsType(source, R.id.tv_water_weight, "field 'tvWaterWeight'", TextView.class);
    target.tvLeftP1 = Utils.findRequiredViewAsType(source, R.id.tv_left_p1, "field 'tvLeftP1'", TextView.class);
    target.tvLeftP2 = Utils.findRequiredViewAsType(source, R.id.tv_left_p2, "field 'tvLeftP2'", TextView.class);
    target.tvLeftP3 = Utils.findRequiredViewAsType(source, R.id.tv_left_p3, "field 'tvLeftP3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared before the activity's
    // fields are nulled through the copy.
    OrderDetailAty target = this.target;
    // Calling unbind twice throws here rather than touching an activity whose fields are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any code in OrderDetailAty that still reads these fields gets null.
    target.imgbtnBack = null;
    target.imgBtnSearch = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvState = null;
    target.tvTimeArrive = null;
    target.tvName = null;
    target.tvType = null;
    target.tvSubscribe = null;
    target.tvAccount = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvBuyType = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvNameNeed = null;
    target.tvNameBuy = null;
    target.tvNumberBuy = null;
    target.tvPriceNeed = null;
    target.tvLeft = null;
    target.tvNameLeft = null;
    target.imageLeft = null;
    target.imageCenter = null;
    target.imageRight = null;
    target.lilayPicture = null;
    target.tvDiiverNumber = null;
    target.tvAccountMany = null;
    target.tvPriceTop = null;
    target.tvSign = null;
    target.btnOk = null;
    target.btnBack = null;
    target.spacedown = null;
    target.lilayAccount = null;
    target.edtNumber = null;
    target.relayTime = null;
    target.relayPriceTop = null;
    target.relayDiver = null;
    target.relayMonyType = null;
    target.tvSTime = null;
    target.lilayNeed = null;
    target.tvLastWeight = null;
    target.tvWaterWeight = null;
    target.tvLeftP1 = null;
    target.tvLeftP2 = null;
    target.tvLeftP3 = null;

    // Only the six retained views ever got listeners. Removing them also drops each anonymous
    // listener's captured reference to the activity.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    imageCenterView.setOnClickListener(null);
    imageCenterView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
