/*
 * Looks up the views of the MinInforAty layout, stores them in the activity's fields, and sends
 * clicks on seven of them (back button, update text, head, address, company and goods-type rows,
 * identification text) to the activity's single OnClick method. The constructor does all lookups
 * at once, so the layout must already be set on the activity when it runs. Each lookup is
 * required: a missing id or a view of another type fails at once with an exception naming the
 * field. unbind undoes the work in two passes, nulling the activity's fields first and then
 * removing the click listeners.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.views.EditTextWithDelClick;

public class MinInforAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; setting it to null there marks the binding as cleared,
   * so a second unbind throws.
   */
  private MinInforAty target;

  /**
   * This field and the other *View fields keep each clickable view so unbind can detach its
   * listener after the activity's own field has been nulled.
   */
  private View imgbtnBackView;

  private View tvUpdateView;

  private View relayHeadView;

  private View relayAddressView;

  private View relayCompanyView;

  private View relayGoodsTypeView;

  private View tvIdentificationView;

  @UiThread
  public MinInforAty_ViewBinding(MinInforAty target) {
    // Searches from the window's decor view, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinInforAty_ViewBinding(final MinInforAty target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and then cast, so the same reference can be cast to the field's
    // type, kept for unbind and given a listener; the text is only used in the error message.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it re-enables itself on
    // the next main-thread pass, so a double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same method with the clicked view, and the activity tells
        // them apart by view id.
        target.OnClick(clicked);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference to them is kept
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'OnClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relay_head, "field 'relayHead' and method 'OnClick'");
    target.relayHead = Utils.castView(view, R.id.relay_head, "field 'relayHead'", RelativeLayout.class);
    relayHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_address, "field 'relayAddress' and method 'OnClick'");
    target.relayAddress = Utils.castView(view, R.id.relay_address, "field 'relayAddress'", RelativeLayout.class);
    relayAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The cast to EditTextWithDelClick fails unless the layout declares that exact view class or a
    // subclass of it.
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditTextWithDelClick.class);
    target.edtFastPhone = Utils.findRequiredViewAsType(source, R.id.edt_fast_phone, "field 'edtFastPhone'", EditTextWithDelClick.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_company, "field 'relayCompany' and method 'OnClick'");
    target.relayCompany = Utils.castView(view, R.id.relay_company, "field 'relayCompany'", RelativeLayout.class);
    relayCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_goods_type, "field 'relayGoodsType' and method 'OnClick'");
    target.relayGoodsType = Utils.castView(view, R.id.relay_goods_type, "field 'relayGoodsType'", RelativeLayout.class);
    relayGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identification, "field 'tvIdentification' and method 'OnClick'");
    target.tvIdentification = Utils.castView(view, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    tvIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvAddressRight = Utils.findRequiredViewAsType(source, R.id.tv_address_right, "field 'tvAddressRight'", TextView.class);
    target.tvAddressDetailRight = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_right, "field 'tvAddressDetailRight'", TextView.class);
    target.tvPhoneRight = Utils.findRequiredViewAsType(source, R.id.tv_phone_right, "field 'tvPhoneRight'", TextView.class);
    target.tvCompanyRight = Utils.findRequiredViewAsType(source, R.id.tv_company_right, "field 'tvCompanyRight'", TextView.class);
    target.tvGoodsTypeRight = Utils.findRequiredViewAsType(source, R.id.tv_goods_type_right, "field 'tvGoodsTypeRight'", TextView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_rihgt, "field 'tvHeadRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any other step, so the binding counts as cleared even
    // if a later line throws.
    MinInforAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity sees null in every bound field, so code that runs after unbind must
    // check for null before using them.
    target.imgbtnBack = null;
    target.tvTitle = null;
    target.tvUpdate = null;
    target.imageHead = null;
    target.relayHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.relayAddress = null;
    target.edtAddressDetail = null;
    target.edtFastPhone = null;
    target.tvCompany = null;
    target.relayCompany = null;
    target.relayGoodsType = null;
    target.tvIdentification = null;
    target.tvAddressRight = null;
    target.tvAddressDetailRight = null;
    target.tvPhoneRight = null;
    target.tvCompanyRight = null;
    target.tvGoodsTypeRight = null;
    target.tvHeadRight = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which holds
    // the activity through the captured target.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    relayHeadView.setOnClickListener(null);
    relayHeadView = null;
    relayAddressView.setOnClickListener(null);
    relayAddressView = null;
    relayCompanyView.setOnClickListener(null);
    relayCompanyView = null;
    relayGoodsTypeView.setOnClickListener(null);
    relayGoodsTypeView = null;
    tvIdentificationView.setOnClickListener(null);
    tvIdentificationView = null;
  }
}
