/*
 * Wires the login activity's views into its fields and sends clicks on the login button, the
 * register link and the forgot-password link to its single OnClick method. unbind undoes all of
 * it. Each lookup is required, so a layout missing any of these ids makes the constructor throw.
 * The activity's content view must be set before construction. unbind works only once: after it,
 * target is null and a second call throws.
 */
package cn.jalnofen.supplies.ui.logr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.views.EditTextWithEye;

public class LoginAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginAty target;

  /**
   * The clicked views are kept here because unbind nulls the activity's fields before it removes
   * these listeners.
   */
  private View btnLoginClickView;
  private View tvRegisterClickView;
  private View tvForgetClickView;

  @UiThread
  public LoginAty_ViewBinding(LoginAty target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditTextWithEye.class);
    // One lookup serves both the field and the click listener, and the description names both so
    // an error message covers either use.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on login calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views share this one OnClick, which has to tell them apart by view id.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'OnClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'OnClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetClickView = view;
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
    LoginAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtAccount = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForget = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    tvForgetClickView.setOnClickListener(null);
    tvForgetClickView = null;
  }
}
