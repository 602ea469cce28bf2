/*
 * Connects the attendance layout to AttendanceCardingActivity. The constructor looks up each view
 * by id, stores it in the activity's fields, and sends clicks on the two punch rows, the photo,
 * back and calendar views to onViewClicked. The click views are also kept here so unbind can
 * detach their listeners after clearing the fields. unbind works once and throws on a second call.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class AttendanceCardingActivity_ViewBinding implements Unbinder {
  private AttendanceCardingActivity target;

  private View viewRlReturn;
  private View viewRlGo;
  private View viewPhoto;
  private View viewBack;
  private View viewCalendar;

  @UiThread
  public AttendanceCardingActivity_ViewBinding(AttendanceCardingActivity target) {
    // The window's decor view is the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceCardingActivity_ViewBinding(final AttendanceCardingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mGoName = Utils.findRequiredViewAsType(source, R.id.tv_punch_location_go, "field 'mGoName'", TextView.class);
    target.mReturnName = Utils.findRequiredViewAsType(source, R.id.tv_punch_location_return, "field 'mReturnName'", TextView.class);
    target.mIcongo = Utils.findRequiredViewAsType(source, R.id.tv_punch_time_go, "field 'mIcongo'", TextView.class);
    target.mIconReturn = Utils.findRequiredViewAsType(source, R.id.tv_punch_time_return, "field 'mIconReturn'", TextView.class);
    // These three views are both fields and click targets, so each is found once, cast into its
    // field, then given a listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_work_return, "field 'mRlreturn' and method 'onViewClicked'");
    target.mRlreturn = Utils.castView(view, R.id.rl_work_return, "field 'mRlreturn'", RelativeLayout.class);
    viewRlReturn = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right on the heels of
    // another, which keeps a quick double tap on a punch row from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_go, "field 'mRlgo' and method 'onViewClicked'");
    target.mRlgo = Utils.castView(view, R.id.rl_work_go, "field 'mRlgo'", RelativeLayout.class);
    viewRlGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_punch_poho, "field 'mIcon' and method 'onViewClicked'");
    target.mIcon = Utils.castView(view, R.id.iv_punch_poho, "field 'mIcon'", ImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDescGo = Utils.findRequiredViewAsType(source, R.id.tv_punch_desc_go, "field 'mDescGo'", TextView.class);
    target.mDescReturn = Utils.findRequiredViewAsType(source, R.id.tv_punch_desc_return, "field 'mDescReturn'", TextView.class);
    target.mTimego = Utils.findRequiredViewAsType(source, R.id.tv_desc_time, "field 'mTimego'", TextView.class);
    target.mTimeReturn = Utils.findRequiredViewAsType(source, R.id.tv_desc_time_return, "field 'mTimeReturn'", TextView.class);
    target.mGotype = Utils.findRequiredViewAsType(source, R.id.tv_go_type, "field 'mGotype'", TextView.class);
    target.mReturnType = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'mReturnType'", TextView.class);
    // Back and calendar have no field; they are looked up only to carry a click listener.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClicked'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceCardingActivity target = this.target;
    // target is cleared before anything else, so a second call finds null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these view fields in the activity meets null.
    target.mTitle = null;
    target.mGoName = null;
    target.mReturnName = null;
    target.mIcongo = null;
    target.mIconReturn = null;
    target.mRlreturn = null;
    target.mRlgo = null;
    target.mIcon = null;
    target.mDescGo = null;
    target.mDescReturn = null;
    target.mTimego = null;
    target.mTimeReturn = null;
    target.mGotype = null;
    target.mReturnType = null;

    // Removing each listener stops a late click from reaching onViewClicked on the released
    // activity.
    viewRlReturn.setOnClickListener(null);
    viewRlReturn = null;
    viewRlGo.setOnClickListener(null);
    viewRlGo = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
  }
}
