/*
 * Connects the UserListAty activity's fields to its layout. The constructor finds each required id
 * in the source view, casts it to the field's type and assigns it. It also sends taps on the back
 * button to the activity's OnClick. unbind nulls every field and detaches that listener.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.commonwidget.LoadingTip;
import com.csks.common.view.MyTwinklingRefreshLayout;

public class UserListAty_ViewBinding implements Unbinder {
  private UserListAty target;

  private View imgbtnBackView;

  @UiThread
  public UserListAty_ViewBinding(UserListAty target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserListAty_ViewBinding(final UserListAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    // The back button view is kept so unbind can still remove its listener after the activity's
    // fields are cleared.
    imgbtnBackView = view;
    // The debouncing listener ignores a tap that arrives before its previous tap has reset. This
    // keeps finish from being triggered twice by a fast double tap.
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
    target.layEmpaty = Utils.findRequiredViewAsType(source, R.id.lay_empaty, "field 'layEmpaty'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAty target = this.target;
    // After the first unbind target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.layEmpaty = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // points at the activity.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
  }
}
