/*
 * Binds the five views CallCusotmServiceAty declares with @BindView, routes the back and call
 * buttons to its OnClick through debouncing listeners, and undoes both on unbind. Construct it
 * after the activity's layout is set; unbind may run only once.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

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

public class CallCusotmServiceAty_ViewBinding implements Unbinder {
  private CallCusotmServiceAty target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View imgbtnBackClickView;
  private View btnCallClickView;

  @UiThread
  public CallCusotmServiceAty_ViewBinding(CallCusotmServiceAty target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallCusotmServiceAty_ViewBinding(final CallCusotmServiceAty target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks imgbtn_back; castView then checks that it
    // is an ImageButton.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackClickView = view;
    // Clicks are ignored until the listener's posted re-enable runs, so a double tap on call
    // requests the permission once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'OnClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    btnCallClickView = view;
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
    CallCusotmServiceAty target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.tvPhone = null;
    target.btnCall = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    imgbtnBackClickView.setOnClickListener(null);
    imgbtnBackClickView = null;
    btnCallClickView.setOnClickListener(null);
    btnCallClickView = null;
  }
}
