/*
 * Fills a city-list row holder's letter and name TextViews from its item view, and clears them on
 * unbind; findRequiredViewAsType throws if either id is missing or has another type.
 */
package cn.jalnofen.supplies.ui.b2b.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;

public class CitySelectedAty$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CitySelectedAty.MyAdapter.ViewHolder target;

  @UiThread
  public CitySelectedAty$MyAdapter$ViewHolder_ViewBinding(CitySelectedAty.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectedAty.MyAdapter.ViewHolder target = this.target;
    // target becomes null on the first unbind, so a second call fails fast instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.tvCity = null;
  }
}
