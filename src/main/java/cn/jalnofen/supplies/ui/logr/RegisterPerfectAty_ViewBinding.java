/*
 * Wires RegisterPerfectAty's annotated fields to views in its layout and routes taps on six of
 * them to its OnClick method. Building the binding looks each view up by id under a root view,
 * casts it to the field's type and stores it on the activity; six click targets also get a
 * listener and are kept in fields here. unbind reverses this once, clearing the activity's fields
 * and removing those listeners.
 */
package cn.jalnofen.supplies.ui.logr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class RegisterPerfectAty_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterPerfectAty target;

  /**
   * Click-target views are held here, not only on the activity, so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View imgbtnBackView;

  private View tvNameView;

  private View imageLeftView;

  private View imageRightView;

  private View btnRegisterPerfectView;

  private View tvAfterView;

  @UiThread
  public RegisterPerfectAty_ViewBinding(RegisterPerfectAty target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPerfectAty_ViewBinding(final RegisterPerfectAty target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail, and the description names the field and method for the
    // error; castView also fails if the view is of another type.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not reach OnClick
    // twice; every click target forwards to the same OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views without click handling are found and cast in one step and need no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtIdentification = Utils.findRequiredViewAsType(source, R.id.edt_identification, "field 'edtIdentification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'OnClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'OnClick'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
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
    // The submit button gets the same debounced handling, which keeps a quick double tap from
    // starting two upload chains.
    view = Utils.findRequiredView(source, R.id.btn_register_perfect, "field 'btnRegisterPerfect' and method 'OnClick'");
    target.btnRegisterPerfect = Utils.castView(view, R.id.btn_register_perfect, "field 'btnRegisterPerfect'", Button.class);
    btnRegisterPerfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after, "field 'tvAfter' and method 'OnClick'");
    target.tvAfter = Utils.castView(view, R.id.tv_after, "field 'tvAfter'", TextView.class);
    tvAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // tvGoodsName and listRecycle are required too, so the layout must contain both ids even
    // though nothing else here uses them.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPerfectAty target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.edtAccount = null;
    target.edtIdentification = null;
    target.tvName = null;
    target.imageLeft = null;
    target.imageRight = null;
    target.btnRegisterPerfect = null;
    target.tvAfter = null;
    target.tvGoodsName = null;
    target.listRecycle = null;

    // Each stored view has its listener removed, dropping the inner class that holds the activity,
    // then the reference itself is released.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    btnRegisterPerfectView.setOnClickListener(null);
    btnRegisterPerfectView = null;
    tvAfterView.setOnClickListener(null);
    tvAfterView = null;
  }
}
