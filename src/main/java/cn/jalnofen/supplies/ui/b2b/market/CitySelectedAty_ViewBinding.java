/*
 * Binds a CitySelectedAty's views to its fields by resource id. Clicks on the back button and the
 * right-hand image button go to target.OnClick through debouncing listeners. The one-argument
 * constructor searches the activity's decor view. unbind later nulls every bound field and
 * detaches both listeners, and can succeed only once per binding.
 */
package cn.jalnofen.supplies.ui.b2b.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.views.SideIndexBar;
import cn.jalnofen.supplies.views.flowlayout.TagFlowLayout;

public class CitySelectedAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private CitySelectedAty target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View imgbtnBackView;

  private View imgeDelteView;

  @UiThread
  public CitySelectedAty_ViewBinding(CitySelectedAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectedAty_ViewBinding(final CitySelectedAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.imgbtn_back is not in the layout. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'OnClick'");
    target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a rapid
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBtnSearch = Utils.findRequiredViewAsType(source, R.id.img_btn_search, "field 'imgBtnSearch'", ImageButton.class);
    target.tvAddressSelect = Utils.findRequiredViewAsType(source, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    target.tagLay = Utils.findRequiredViewAsType(source, R.id.tagLay, "field 'tagLay'", TagFlowLayout.class);
    target.listRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'listRecycle'", RecyclerView.class);
    target.slplay = Utils.findRequiredViewAsType(source, R.id.slplay, "field 'slplay'", SideIndexBar.class);
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edtLocation'", EditText.class);
    // The image_right view is bound to the field imgeDelte and shares the same OnClick handler,
    // which tells the two buttons apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.image_right, "field 'imgeDelte' and method 'OnClick'");
    target.imgeDelte = Utils.castView(view, R.id.image_right, "field 'imgeDelte'", ImageButton.class);
    imgeDelteView = view;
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
    CitySelectedAty target = this.target;
    // A second call to unbind fails here instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.imgBtnSearch = null;
    target.tvAddressSelect = null;
    target.tagLay = null;
    target.listRecycle = null;
    target.slplay = null;
    target.edtLocation = null;
    target.imgeDelte = null;

    // Listeners are cleared through the saved views because the target's own fields were nulled
    // just above.
    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    imgeDelteView.setOnClickListener(null);
    imgeDelteView = null;
  }
}
