/*
 * Binds the three views of one account row to a UserListAty row holder and releases them again.
 * The constructor looks up each required id inside the row's view and stores the typed view in the
 * holder's field. unbind hands the holder back its nulls and drops its own reference to it.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.views.AutoSwiMenuLayout;

public class UserListAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserListAty.MyAdapter.ViewHolder target;

  @UiThread
  public UserListAty$MyAdapter$ViewHolder_ViewBinding(UserListAty.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", AutoSwiMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAty.MyAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call on the same binding fails here rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.btnDelete = null;
    target.swipe = null;
  }
}
