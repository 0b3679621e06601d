/*
 * Binds NewsAty's back button, title and search button, routes back clicks to its OnClick through
 * a debouncing listener, and reverses both on unbind, which may run only once.
 */
package cn.jalnofen.supplies.ui.b2b.mine.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class NewsAty_ViewBinding implements Unbinder {
  private NewsAty target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View imgbtnBackClickView;

  @UiThread
  public NewsAty_ViewBinding(NewsAty target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAty_ViewBinding(final NewsAty target, View source) {
    this.target = target;

    View view;
    // Throws with this description if imgbtn_back is missing or is not an ImageButton.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAty target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;

    // Detaching the listener drops its captured reference to the activity.
    imgbtnBackClickView.setOnClickListener(null);
    imgbtnBackClickView = null;
  }
}
