/*
 * Connects a layout's views to a CarNewOrderDetailsActivity: the constructor finds each required
 * view by id and stores it in the activity's fields. It also gives five views a debounced click
 * listener that forwards to the activity's onViewClicked. unbind undoes this by nulling those
 * fields and detaching the listeners, and it works only once per instance.
 */
package com.valravex.mcs.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;
import com.valravex.mcs.view.GridViewForScrollView;

public class CarNewOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and nulled by unbind, which reads null
   * here as a second call.
   */
  private CarNewOrderDetailsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; views that only fill a
   * field need no reference.
   */
  private View mCarGpsView;

  private View mMyGpsView;

  private View mPhoneView;

  private View mBackView;

  private View mOkView;

  @UiThread
  public CarNewOrderDetailsActivity_ViewBinding(CarNewOrderDetailsActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarNewOrderDetailsActivity_ViewBinding(final CarNewOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mNamePlate = Utils.findRequiredViewAsType(source, R.id.tv_new_order_name_plate, "field 'mNamePlate'", TextView.class);
    target.mCarTrim = Utils.findRequiredViewAsType(source, R.id.tv_new_order_car_trim, "field 'mCarTrim'", TextView.class);
    target.mC_Time = Utils.findRequiredViewAsType(source, R.id.tv_new_order_c_time, "field 'mC_Time'", TextView.class);
    target.mU_time = Utils.findRequiredViewAsType(source, R.id.tv_new_order_u_time, "field 'mU_time'", TextView.class);
    // The view is looked up once and then cast, because it feeds both a field and the click
    // handler; the description names both for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_new_order_car_gps, "field 'mCarGps' and method 'onViewClicked'");
    target.mCarGps = Utils.castView(view, R.id.tv_new_order_car_gps, "field 'mCarGps'", TextView.class);
    mCarGpsView = view;
    // The debouncing listener ignores clicks until the main thread has handled a post after the
    // last accepted one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_order_my_gps, "field 'mMyGps' and method 'onViewClicked'");
    target.mMyGps = Utils.castView(view, R.id.tv_new_order_my_gps, "field 'mMyGps'", TextView.class);
    mMyGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_order_phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.tv_new_order_phone, "field 'mPhone'", TextView.class);
    mPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOsNumber = Utils.findRequiredViewAsType(source, R.id.tv_new_order_os_number, "field 'mOsNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_new_order_order_time, "field 'mOrderTime'", TextView.class);
    target.mU_Remark = Utils.findRequiredViewAsType(source, R.id.tv_new_order_order_u_remark, "field 'mU_Remark'", TextView.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.tv_new_order_color, "field 'mColor'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_new_order_name, "field 'mName'", TextView.class);
    // This grid must be a GridViewForScrollView in the layout, not just any GridView, or the typed
    // lookup fails.
    target.gridViewcar = Utils.findRequiredViewAsType(source, R.id.gridView_poho_car, "field 'gridViewcar'", GridViewForScrollView.class);
    // Back and confirm are bound only to the click handler, with no activity field, yet must still
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_new_order_Ok, "method 'onViewClicked'");
    mOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarNewOrderDetailsActivity target = this.target;
    // A second unbind on the same instance fails here instead of acting on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNamePlate = null;
    target.mCarTrim = null;
    target.mC_Time = null;
    target.mU_time = null;
    target.mCarGps = null;
    target.mMyGps = null;
    target.mPhone = null;
    target.mOsNumber = null;
    target.mOrderTime = null;
    target.mU_Remark = null;
    target.mColor = null;
    target.mName = null;
    target.gridViewcar = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    mCarGpsView.setOnClickListener(null);
    mCarGpsView = null;
    mMyGpsView.setOnClickListener(null);
    mMyGpsView = null;
    mPhoneView.setOnClickListener(null);
    mPhoneView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mOkView.setOnClickListener(null);
    mOkView = null;
  }
}
