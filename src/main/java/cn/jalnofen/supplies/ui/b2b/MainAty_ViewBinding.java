/*
 * Binds MainAty's views: the constructor looks up each required view under a root view and assigns
 * it to the activity's field. For the four tab views it also installs click listeners that forward
 * to MainAty.OnClick. unbind reverses this, clearing the fields and listeners, and may run only
 * once per binding.
 */
package cn.jalnofen.supplies.ui.b2b;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class MainAty_ViewBinding implements Unbinder {
  private MainAty target;

  /**
   * These are kept so that unbind can remove the click listeners it installed.
   */
  private View mainItem1View;

  private View mainItem2View;

  private View mainItem3View;

  private View mainItem4View;

  @UiThread
  public MainAty_ViewBinding(MainAty target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAty_ViewBinding(final MainAty target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws, and the quoted text names the field in the error
    // message.
    target.fralayContent = Utils.findRequiredViewAsType(source, R.id.fralay_content, "field 'fralayContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_item1, "field 'mainItem1' and method 'OnClick'");
    target.mainItem1 = Utils.castView(view, R.id.main_item1, "field 'mainItem1'", TextView.class);
    mainItem1View = view;
    // ButterKnife's debouncing listener drops further clicks on any bound view until the main
    // thread re-enables clicking, which prevents a double tap from switching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item2, "field 'mainItem2' and method 'OnClick'");
    target.mainItem2 = Utils.castView(view, R.id.main_item2, "field 'mainItem2'", TextView.class);
    mainItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item3, "field 'mainItem3' and method 'OnClick'");
    target.mainItem3 = Utils.castView(view, R.id.main_item3, "field 'mainItem3'", TextView.class);
    mainItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item4, "field 'mainItem4' and method 'OnClick'");
    target.mainItem4 = Utils.castView(view, R.id.main_item4, "field 'mainItem4'", TextView.class);
    mainItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mainMenu = Utils.findRequiredViewAsType(source, R.id.main_menu, "field 'mainMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAty target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fralayContent = null;
    target.mainItem1 = null;
    target.mainItem2 = null;
    target.mainItem3 = null;
    target.mainItem4 = null;
    target.mainMenu = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    mainItem1View.setOnClickListener(null);
    mainItem1View = null;
    mainItem2View.setOnClickListener(null);
    mainItem2View = null;
    mainItem3View.setOnClickListener(null);
    mainItem3View = null;
    mainItem4View.setOnClickListener(null);
    mainItem4View = null;
  }
}
