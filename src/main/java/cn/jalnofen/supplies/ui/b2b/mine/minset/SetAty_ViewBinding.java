/*
 * Wires SetAty's annotated fields to views in its layout and routes clicks on five of them to the
 * single OnClick method, which tells them apart by view id. The title, search and version views
 * are looked up only. unbind nulls every field on the activity and detaches each listener it set.
 */
package cn.jalnofen.supplies.ui.b2b.mine.minset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class SetAty_ViewBinding implements Unbinder {
  private SetAty target;

  /**
   * These five references exist only so unbind can remove the click listeners; views that only get
   * a lookup have no such field.
   */
  private View imgbtnBackView;

  private View updatePhoneView;

  private View updatePassView;

  private View aboutUsView;

  private View outLoginView;

  @UiThread
  public SetAty_ViewBinding(SetAty target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAty_ViewBinding(final SetAty target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout. The clickable views are
    // fetched once and then cast, so the same View serves as both the field and the listener
    // target.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // Every listener forwards to the same OnClick. Each is debounced, so quick repeat taps, such
    // as a double tap on logout, are not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views with no click handler are found by their type alone.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_update_phone, "field 'tvUpdatePhone' and method 'OnClick'");
    target.tvUpdatePhone = Utils.castView(view, R.id.tv_update_phone, "field 'tvUpdatePhone'", TextView.class);
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pass, "field 'tvUpdatePass' and method 'OnClick'");
    target.tvUpdatePass = Utils.castView(view, R.id.tv_update_pass, "field 'tvUpdatePass'", TextView.class);
    updatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'OnClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The version view is only read and written by the activity, so it gets no listener.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'tvOutLogin' and method 'OnClick'");
    target.tvOutLogin = Utils.castView(view, R.id.tv_out_login, "field 'tvOutLogin'", TextView.class);
    outLoginView = view;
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
    SetAty target = this.target;
    // Clearing twice is an error; target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a failure partway through still leaves the binding marked as
    // cleared.
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.tvUpdatePhone = null;
    target.tvUpdatePass = null;
    target.tvAboutUs = null;
    target.tvVersionCode = null;
    target.tvOutLogin = null;

    // Each saved view drops its listener, which held the activity, before its reference is
    // released.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    updatePassView.setOnClickListener(null);
    updatePassView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
  }
}
