/*
 * Binds the eight view fields of a news-list row holder to the views found by id in the row's
 * layout, and clears them again. The constructor looks up each view in the source view and casts
 * it to its field's type. unbind nulls the holder reference first and then every field, so a
 * second unbind call throws instead of running twice.
 */
package cn.jalnofen.supplies.ui.b2b.mine.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.views.AutoSwiMenuLayout;

public class NewsFgt$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsFgt.MyAdapter.ViewHolder target;

  @UiThread
  public NewsFgt$MyAdapter$ViewHolder_ViewBinding(NewsFgt.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here in the
    // constructor. The field is never left null for onBindViewHolder to reach later.
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // swipe is the row's swipe-menu container, which NewsFgt closes with quickClose when the
    // delete button is tapped.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", AutoSwiMenuLayout.class);
    target.relayItem = Utils.findRequiredViewAsType(source, R.id.relay_item_click, "field 'relayItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFgt.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.tvLeft = null;
    target.tvNumber = null;
    target.btnDelete = null;
    target.swipe = null;
    target.relayItem = null;
  }
}
