/*
 * Wires AboutUsAty's annotated fields to views in its layout and sends back-button clicks to its
 * OnClick method. unbind reverses this, nulling the fields and detaching the one listener so the
 * views stop holding the activity.
 */
package cn.jalnofen.supplies.ui.b2b.mine.minset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class AboutUsAty_ViewBinding implements Unbinder {
  private AboutUsAty target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View imgbtnBackView;

  @UiThread
  public AboutUsAty_ViewBinding(AboutUsAty target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAty_ViewBinding(final AboutUsAty target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession before handing
    // one to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    // The tv_content id must be a WebView here; the typed lookup fails otherwise.
    target.webView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsAty target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.webView = null;

    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
