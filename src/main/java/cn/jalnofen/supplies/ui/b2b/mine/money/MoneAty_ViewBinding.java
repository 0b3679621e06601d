/*
 * Binds MoneAty's header, totals, list, refresh layout and empty-state views onto its fields by
 * id, and routes back-button clicks to MoneAty.OnClick. unbind nulls every field and detaches the
 * click listener; it can run only once, and afterwards the activity's view fields are null.
 */
package cn.jalnofen.supplies.ui.b2b.mine.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.view.MyTwinklingRefreshLayout;

public class MoneAty_ViewBinding implements Unbinder {
  private MoneAty target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View imgbtnBackView;

  @UiThread
  public MoneAty_ViewBinding(MoneAty target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneAty_ViewBinding(final MoneAty target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and then cast, because the same view serves both as a
    // field and as the click target.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.relayTop = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'relayTop'", LinearLayout.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.relayEmpaty = Utils.findRequiredViewAsType(source, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneAty target = this.target;
    // A second unbind finds the target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.tvMoney = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.relayTop = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;

    // Removing the listener drops its reference to the activity.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
