/*
 * Looks up MoneyDetailAty's title bar, list, refresh layout, empty-state views and two text rows,
 * and assigns them to its fields. Each lookup is required, so a layout that lacks one of these
 * ids, or holds a view of the wrong class under one, throws while binding. unbind nulls the fields
 * and detaches the single click listener; it must be called at most once.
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

/**
 * Binds MoneyDetailAty's views and routes clicks on the back button to target.OnClick.
 */
public class MoneyDetailAty_ViewBinding implements Unbinder {
  private MoneyDetailAty target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View imgbtnBackView;

  @UiThread
  public MoneyDetailAty_ViewBinding(MoneyDetailAty target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailAty_ViewBinding(final MoneyDetailAty target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, so a layout mismatch shows at bind time.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // The debouncing listener lets one click through until its posted re-enable runs, so a double
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    // The view under relay_top must be a LinearLayout or this call throws.
    target.relayTop = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'relayTop'", LinearLayout.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    // The id must resolve to a MyTwinklingRefreshLayout or a subclass of it.
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.relayEmpaty = Utils.findRequiredViewAsType(source, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target becomes null on the first unbind, so a second call throws.
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.relayTop = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;
    target.tvOrderNumber = null;
    target.tvTime = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
