/*
 * Binds NewsFgt's list, refresh layout and empty-state views by id, and routes taps on the
 * empty-state panel to NewsFgt.OnClick through a debouncing listener. The panel view is kept in
 * its own field so that unbind can detach that listener after the fragment's fields are nulled. A
 * second unbind throws because target is already null.
 */
package cn.jalnofen.supplies.ui.b2b.mine.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

import com.csks.common.view.MyTwinklingRefreshLayout;

public class NewsFgt_ViewBinding implements Unbinder {
  private NewsFgt target;

  private View relayEmpatyView;

  @UiThread
  public NewsFgt_ViewBinding(final NewsFgt target, View source) {
    this.target = target;

    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The panel is looked up once as a plain View because it serves two bindings: it is cast into
    // the relayEmpaty field and used as the click source.
    View view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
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
    NewsFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which it
    // captured as the final target parameter.
    relayEmpatyView.setOnClickListener(null);
    relayEmpatyView = null;
  }
}
