/*
 * ButterKnife binding that, when constructed, looks up fifteen views on SendGoodsAty and assigns
 * them to its package-visible fields, and also attaches debouncing click listeners to three views.
 * The three clickable views are kept in private fields only so unbind can detach their listeners.
 * After unbind the activity's bound fields are null, so it must not touch them again, and unbind
 * may run only once.
 */
package cn.jalnofen.supplies.ui.b2b.market.detai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

/**
 * Binds SendGoodsAty's views and routes clicks on the back button, btnOk and the date row
 * (relay_time, click only) to target.OnClick.
 */
public class SendGoodsAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-unbound marker.
   */
  private SendGoodsAty target;

  private View imgbtnBackView;

  /**
   * relay_time has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View relayTimeView;

  private View btnOkView;

  @UiThread
  public SendGoodsAty_ViewBinding(SendGoodsAty target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsAty_ViewBinding(final SendGoodsAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is absent, so
    // a layout mismatch fails at bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    // The view is cast separately because it serves both as a field and as a click source.
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubScrbe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubScrbe'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
    target.tvSeletctTime = Utils.findRequiredViewAsType(source, R.id.tv_seletct_time, "field 'tvSeletctTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Only the click is bound here; the row itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.relay_time, "method 'OnClick'");
    relayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvLeft3 = Utils.findRequiredViewAsType(source, R.id.tv_left3, "field 'tvLeft3'", TextView.class);
    target.edtDescribe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edtDescribe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'OnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    SendGoodsAty target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.tvNumber = null;
    target.tvType = null;
    target.tvName = null;
    target.tvSubScrbe = null;
    target.tvLeft = null;
    target.edtNumber = null;
    target.tvLeft1 = null;
    target.tvSeletctTime = null;
    target.tvTime = null;
    target.tvLeft3 = null;
    target.edtDescribe = null;
    target.btnOk = null;

    // Removing the listeners as well as nulling the references stops the views from holding the
    // activity through the anonymous listeners, which capture target.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    relayTimeView.setOnClickListener(null);
    relayTimeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
