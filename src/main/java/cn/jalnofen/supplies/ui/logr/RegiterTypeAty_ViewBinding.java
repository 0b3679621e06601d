/*
 * Wires RegiterTypeAty's title bar and grid fields to their views and sends back-button taps to
 * its OnClick. Each view is found by id under a root view, the decor view by default, and cast to
 * its field type. unbind clears those fields and the back button's listener, and throws if it is
 * called a second time.
 */
package cn.jalnofen.supplies.ui.logr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class RegiterTypeAty_ViewBinding implements Unbinder {
  private RegiterTypeAty target;

  /**
   * Kept so unbind can remove the back button's listener, which holds the activity.
   */
  private View imgbtnBackView;

  @UiThread
  public RegiterTypeAty_ViewBinding(RegiterTypeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegiterTypeAty_ViewBinding(final RegiterTypeAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // Debounced, so a quick double tap on back calls OnClick, and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.gridList = Utils.findRequiredViewAsType(source, R.id.grid_list, "field 'gridList'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so the check below throws instead of repeating the
    // cleanup.
    RegiterTypeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.gridList = null;

    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
