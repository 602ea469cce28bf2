/*
 * Binds a CarOrderDetailsActivity to its layout: the constructor fills about two dozen activity
 * fields with required views, found by id under one root view. The constructor also wires five
 * views to the activity's onViewClicked through debounced listeners. unbind reverses every
 * assignment and listener, clears target first, and rejects a repeat call.
 */
package com.valravex.mcs.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;
import com.valravex.mcs.view.GridViewForScrollView;

public class CarOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private CarOrderDetailsActivity target;

  /**
   * These references exist only so unbind can detach the listeners on the mCarGps, mMyGps, mPhone
   * and mTvok views and on the back view.
   */
  private View mCarGpsView;

  private View mMyGpsView;

  private View mPhoneView;

  private View mPohoPkView;

  private View mBackView;

  @UiThread
  public CarOrderDetailsActivity_ViewBinding(CarOrderDetailsActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderDetailsActivity_ViewBinding(final CarOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing under source or the view has another
    // class, quoting the field name in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mNamePlate = Utils.findRequiredViewAsType(source, R.id.tv_order_name_plate, "field 'mNamePlate'", TextView.class);
    target.mCarTrim = Utils.findRequiredViewAsType(source, R.id.tv_order_car_trim, "field 'mCarTrim'", TextView.class);
    target.mC_Time = Utils.findRequiredViewAsType(source, R.id.tv_order_c_time, "field 'mC_Time'", TextView.class);
    target.mU_time = Utils.findRequiredViewAsType(source, R.id.tv_order_u_time, "field 'mU_time'", TextView.class);
    // The view is found once and then cast, since it fills a field and also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_order_car_gps, "field 'mCarGps' and method 'onViewClicked'");
    target.mCarGps = Utils.castView(view, R.id.tv_order_car_gps, "field 'mCarGps'", TextView.class);
    mCarGpsView = view;
    // Debouncing drops a click that comes before the main thread has run a post after the previous
    // accepted click; the tapped view is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_my_gps, "field 'mMyGps' and method 'onViewClicked'");
    target.mMyGps = Utils.castView(view, R.id.tv_order_my_gps, "field 'mMyGps'", TextView.class);
    mMyGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.tv_order_phone, "field 'mPhone'", TextView.class);
    mPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOsNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_os_number, "field 'mOsNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_order_time, "field 'mOrderTime'", TextView.class);
    target.mU_Remark = Utils.findRequiredViewAsType(source, R.id.tv_order_order_u_remark, "field 'mU_Remark'", TextView.class);
    // gridView is typed as a plain GridView, while gridViewcar below needs GridViewForScrollView;
    // each layout element must match its class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView_poho, "field 'gridView'", GridView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mName'", TextView.class);
    // These layout containers are stored as fields only, with no listener attached.
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_poho, "field 'mLlPhoto'", LinearLayout.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.tv_order_color, "field 'mColor'", TextView.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_order_pohone, "field 'mRlPhone'", RelativeLayout.class);
    target.mRlCar = Utils.findRequiredViewAsType(source, R.id.rl_order_car, "field 'mRlCar'", RelativeLayout.class);
    target.mRlMy = Utils.findRequiredViewAsType(source, R.id.rl_order_my, "field 'mRlMy'", RelativeLayout.class);
    // The mTvok button both fills a field and forwards clicks, like the three text views above it.
    view = Utils.findRequiredView(source, R.id.bt_order_poho_pk, "field 'mTvok' and method 'onViewClicked'");
    target.mTvok = Utils.castView(view, R.id.bt_order_poho_pk, "field 'mTvok'", TextView.class);
    mPohoPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLLoK = Utils.findRequiredViewAsType(source, R.id.ll_order_ok, "field 'mLLoK'", LinearLayout.class);
    target.mRlcomplete = Utils.findRequiredViewAsType(source, R.id.ll_rl_order_complete, "field 'mRlcomplete'", RelativeLayout.class);
    target.mFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_time, "field 'mFinishTime'", TextView.class);
    target.gridViewcar = Utils.findRequiredViewAsType(source, R.id.gridView_poho_car, "field 'gridViewcar'", GridViewForScrollView.class);
    target.llcar = Utils.findRequiredViewAsType(source, R.id.ll_user_car, "field 'llcar'", LinearLayout.class);
    target.mTitletv = Utils.findRequiredViewAsType(source, R.id.tv_item_car_order_poho, "field 'mTitletv'", TextView.class);
    // Back gets a listener but no activity field, so it is reachable afterwards only through
    // mBackView.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    mBackView = view;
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
    CarOrderDetailsActivity target = this.target;
    // Calling unbind twice fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset here, so a field added to the binding must be
    // cleared in this list too.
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
    target.gridView = null;
    target.mName = null;
    target.mLlPhoto = null;
    target.mColor = null;
    target.mRlPhone = null;
    target.mRlCar = null;
    target.mRlMy = null;
    target.mTvok = null;
    target.mLLoK = null;
    target.mRlcomplete = null;
    target.mFinishTime = null;
    target.gridViewcar = null;
    target.llcar = null;
    target.mTitletv = null;

    // Detaching the listeners drops the captured activity reference held by each view's click
    // handler; the stored views are then released as well.
    mCarGpsView.setOnClickListener(null);
    mCarGpsView = null;
    mMyGpsView.setOnClickListener(null);
    mMyGpsView = null;
    mPhoneView.setOnClickListener(null);
    mPhoneView = null;
    mPohoPkView.setOnClickListener(null);
    mPohoPkView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
