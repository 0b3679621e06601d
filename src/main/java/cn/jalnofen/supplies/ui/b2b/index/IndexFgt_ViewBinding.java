/*
 * Attaches IndexFgt to its layout: the constructor looks up eight views by id into the fragment's
 * fields and routes clicks on the empty-state panel and the news link to IndexFgt.OnClick, and
 * unbind undoes both. The two clicked views are also held here, because unbind must remove their
 * listeners after the fragment's fields are cleared, and the news link has no field on the
 * fragment at all.
 */
package cn.jalnofen.supplies.ui.b2b.index;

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

public class IndexFgt_ViewBinding implements Unbinder {
  private IndexFgt target;

  private View relayEmpatyView;

  private View tvNewsAllView;

  @UiThread
  public IndexFgt_ViewBinding(final IndexFgt target, View source) {
    this.target = target;

    View view;
    target.relayTop = Utils.findRequiredViewAsType(source, R.id.relay_top, "field 'relayTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.list_recycle, "field 'listRecycle'", RecyclerView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", MyTwinklingRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // relay_empaty is looked up once and used both as a field and as a click source, so the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.relay_empaty, "field 'relayEmpaty' and method 'OnClick'");
    target.relayEmpaty = Utils.castView(view, R.id.relay_empaty, "field 'relayEmpaty'", RelativeLayout.class);
    relayEmpatyView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap on the
    // empty panel does not start two delayed reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvIndexPoint = Utils.findRequiredViewAsType(source, R.id.tv_index_point, "field 'tvIndexPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_news_all, "method 'OnClick'");
    tvNewsAllView = view;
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
    IndexFgt target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relayTop = null;
    target.tvTitle = null;
    target.listRecycle = null;
    target.myRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.relayEmpaty = null;
    target.tvIndexPoint = null;

    // Removing the listeners drops their captured references to the fragment, so these views no
    // longer keep it reachable.
    relayEmpatyView.setOnClickListener(null);
    relayEmpatyView = null;
    tvNewsAllView.setOnClickListener(null);
    tvNewsAllView = null;
  }
}
