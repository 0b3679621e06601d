/*
 * Wires the registration activity's eight views into its fields and sends clicks on the back
 * button, the get-code link and the register button to its single OnClick method. unbind undoes
 * all of it. Every lookup is required, so the layout must hold all eight ids, including
 * img_btn_search, which gets a field but no listener. The content view must be set before
 * construction, and unbind may run only once.
 */
package cn.jalnofen.supplies.ui.logr;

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
import cn.jalnofen.supplies.views.EditTextWithEye;

public class RegisterAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind sees that and throws.
   */
  private RegisterAty target;

  /**
   * Kept so unbind can still reach the clicked views after it has nulled the activity's fields.
   */
  private View imgbtnBackClickView;
  private View tvCodeClickView;
  private View btnRegisterClickView;

  @UiThread
  public RegisterAty_ViewBinding(RegisterAty target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAty_ViewBinding(final RegisterAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackClickView = view;
    // Debounced: a click arriving before the previous one is handled is dropped, so a double tap
    // calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as required even though nothing listens to it here, so the layout must still contain
    // this id.
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditTextWithEye.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'OnClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterClickView = view;
    // The same debouncing means a double tap on register sends one registration request.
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
    RegisterAty target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.edtAccount = null;
    target.edtCode = null;
    target.tvCode = null;
    target.edtPassword = null;
    target.btnRegister = null;

    // Clearing the listeners drops their references to the activity so the views cannot keep it
    // alive.
    imgbtnBackClickView.setOnClickListener(null);
    imgbtnBackClickView = null;
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    btnRegisterClickView.setOnClickListener(null);
    btnRegisterClickView = null;
  }
}
