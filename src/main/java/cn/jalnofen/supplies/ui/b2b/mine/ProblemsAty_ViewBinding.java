/*
 * Binds ProblemsAty's eight view fields from a source view. Clicks on the back button and the
 * empty-state placeholder go to ProblemsAty.OnClick through debounced listeners. The two clickable
 * views are kept in this object so unbind can remove their listeners after nulling every field it
 * set; a second unbind throws.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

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

public class ProblemsAty_ViewBinding implements Unbinder {
  private ProblemsAty target;

  private View imgbtnBackView;
  /**
   * Holds the relay_empaty view, although its name is spelled differently from the target field
   * relayEmpaty.
   */
  private View relayEmptyView;

  /**
   * For an activity, the lookup root is the window's decor view, so every bound id must be present
   * in the activity's content.
   */
  @UiThread
  public ProblemsAty_ViewBinding(ProblemsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemsAty_ViewBinding(final ProblemsAty target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the cast fails; the quoted text names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // relay_empaty is both a field and a click source, so the placeholder itself acts as the retry
    // button handled in OnClick.
    view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
    target.relayEmpaty = Utils.castView(view, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    relayEmptyView = view;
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
    ProblemsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check.
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;

    // Removing the listeners drops the target they captured before the saved views are released.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    relayEmptyView.setOnClickListener(null);
    relayEmptyView = null;
  }
}
