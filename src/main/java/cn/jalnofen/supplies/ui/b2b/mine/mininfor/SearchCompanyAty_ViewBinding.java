/*
 * Looks up the views of the SearchCompanyAty layout, stores them in the activity's fields, and
 * sends clicks on the back button, the confirm text and the empty-state area to the activity's
 * OnClick. The constructor does all lookups at once, so the layout must be set first, and any
 * missing or mistyped id fails with an exception naming the field. unbind nulls the activity's
 * fields and then removes the three click listeners.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.view.MyTwinklingRefreshLayout;

public class SearchCompanyAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private SearchCompanyAty target;

  /**
   * This field and the next two keep the clickable views so unbind can detach their listeners.
   */
  private View imgbtnBackView;

  private View tvDecideView;

  private View relayEmpatyView;

  @UiThread
  public SearchCompanyAty_ViewBinding(SearchCompanyAty target) {
    // Uses the window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyAty_ViewBinding(final SearchCompanyAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // All three listeners call the same OnClick, which branches on the view id. The debouncing
    // listener drops a click that comes before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_decide, "field 'tvDecide' and method 'OnClick'");
    target.tvDecide = Utils.castView(view, R.id.tv_decide, "field 'tvDecide'", TextView.class);
    tvDecideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.inTop = Utils.findRequiredViewAsType(source, R.id.in_top, "field 'inTop'", RelativeLayout.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    // The activity's onError checks this field for null, and that check only holds because unbind
    // below nulls it.
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_seacrch, "field 'edtSearch'", EditText.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
    target.relayEmpaty = Utils.castView(view, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    relayEmpatyView = view;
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
    // Copied and nulled first, so the binding counts as cleared even if a later step throws.
    SearchCompanyAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.tvDecide = null;
    target.inTop = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.edtSearch = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;

    // Removing the listeners breaks the link from these views to the activity captured in each
    // listener.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    tvDecideView.setOnClickListener(null);
    tvDecideView = null;
    relayEmpatyView.setOnClickListener(null);
    relayEmpatyView = null;
  }
}
