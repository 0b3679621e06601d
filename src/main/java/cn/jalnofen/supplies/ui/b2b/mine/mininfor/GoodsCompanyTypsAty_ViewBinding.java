/*
 * Binds the views of a GoodsCompanyTypsAty screen to its fields and sends clicks on four of them
 * to its OnClick method, then undoes all of it in unbind. Construction finds each required view by
 * id under a source view, which defaults to the activity's decor view, and casts it to the field's
 * type. The four clickable views are kept so unbind can detach their listeners. Call unbind once
 * after binding; a second call throws.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.view.MyTwinklingRefreshLayout;

public class GoodsCompanyTypsAty_ViewBinding implements Unbinder {
  /**
   * The bound screen; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GoodsCompanyTypsAty target;

  /**
   * Kept only so unbind can remove this view's click listener; the three view fields below serve
   * the same purpose.
   */
  private View imgbtnBackView;

  private View tvDecideView;

  private View relayEmpatyView;

  private View tvDeleteView;

  @UiThread
  public GoodsCompanyTypsAty_ViewBinding(GoodsCompanyTypsAty target) {
    // The decor view is the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCompanyTypsAty_ViewBinding(final GoodsCompanyTypsAty target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, at bind time, with this description in the message, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // ButterKnife's debouncing listener ignores a repeat click posted before the first is handled,
    // so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, which receives the clicked view v.
        target.OnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_decide, "field 'tvDecide' and method 'OnClick'");
    target.tvDecide = Utils.castView(view, R.id.tv_decide, "field 'tvDecide'", TextView.class);
    tvDecideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.inTop = Utils.findRequiredViewAsType(source, R.id.in_top, "field 'inTop'", RelativeLayout.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
    target.relayEmpaty = Utils.castView(view, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    relayEmpatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Error messages name the field as declared, tvdelet, even though the id is tv_delete.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvdelet' and method 'OnClick'");
    target.tvdelet = Utils.castView(view, R.id.tv_delete, "field 'tvdelet'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCompanyTypsAty target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the screen's references to its views so they don't outlive the layout.
    target.imgbtnBack = null;
    target.tvTitle = null;
    target.tvDecide = null;
    target.inTop = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;
    target.tvdelet = null;

    // Each listener holds target, so removing it breaks the link from view to screen before the
    // stored view is cleared.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvDecideView.setOnClickListener(null);
    tvDecideView = null;
    relayEmpatyView.setOnClickListener(null);
    relayEmpatyView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
