/*
 * Binds ForgetUpdatePassAty's header, three password inputs and confirm button from a root view,
 * and routes clicks on the back and confirm buttons to target.OnClick, which tells them apart by
 * id. Building the binding must happen after the content view is set. unbind nulls every field,
 * detaches both listeners, and may be called only once.
 */
package cn.jalnofen.supplies.ui.logr;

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
import cn.jalnofen.supplies.views.EditTextWithEye;

public class ForgetUpdatePassAty_ViewBinding implements Unbinder {
  private ForgetUpdatePassAty target;

  /**
   * Both fields keep a clickable view solely so unbind can remove its listener.
   */
  private View imgbtnBackClickView;
  private View btnDecideClickView;

  @UiThread
  public ForgetUpdatePassAty_ViewBinding(ForgetUpdatePassAty target) {
    // The single-argument form takes the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetUpdatePassAty_ViewBinding(final ForgetUpdatePassAty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    // Typed as EditTextWithEye, so the layout must use that class or a subclass for all three
    // password ids.
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPassword'", EditTextWithEye.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditTextWithEye.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditTextWithEye.class);
    view = Utils.findRequiredView(source, R.id.btn_decide, "field 'btnDecide' and method 'OnClick'");
    target.btnDecide = Utils.castView(view, R.id.btn_decide, "field 'btnDecide'", Button.class);
    btnDecideClickView = view;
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
    ForgetUpdatePassAty target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmPassword = null;
    target.btnDecide = null;

    // Clearing the listeners also releases the activity reference captured by each anonymous
    // class.
    imgbtnBackClickView.setOnClickListener(null);
    imgbtnBackClickView = null;
    btnDecideClickView.setOnClickListener(null);
    btnDecideClickView = null;
  }
}
