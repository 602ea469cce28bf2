/*
 * Binds CalendarActivity's annotated view fields and its back-button click handler to views found
 * in a layout, and clears them again on unbind. The one-argument constructor uses the activity's
 * window decor view as the lookup root. The two-argument constructor assigns every field and keeps
 * the back view so that unbind can remove its listener. unbind may run only once.
 */
package com.valravex.mcs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View uiBackView;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or if the view is of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_calendar_name, "field 'mName'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_day, "field 'mDay'", TextView.class);
    target.mBc = Utils.findRequiredViewAsType(source, R.id.tv_calendar_bc, "field 'mBc'", TextView.class);
    target.mToWork = Utils.findRequiredViewAsType(source, R.id.tv_calendar_to_work, "field 'mToWork'", TextView.class);
    target.mOffWork = Utils.findRequiredViewAsType(source, R.id.tv_calendar_off_work, "field 'mOffWork'", TextView.class);
    target.mToWorkType = Utils.findRequiredViewAsType(source, R.id.tv_calendar_to_work_type, "field 'mToWorkType'", TextView.class);
    target.mOffWorkType = Utils.findRequiredViewAsType(source, R.id.tv_calendar_off_work_type, "field 'mOffWorkType'", TextView.class);
    target.mRlTo = Utils.findRequiredViewAsType(source, R.id.rl_to_work, "field 'mRlTo'", RelativeLayout.class);
    target.mRlOff = Utils.findRequiredViewAsType(source, R.id.rl_off_work, "field 'mRlOff'", RelativeLayout.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.tv_calendar_all, "field 'mAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    uiBackView = view;
    // The debouncing listener drops a click that follows another too closely, then forwards the
    // click to onViewClicked, where the ui_back case finishes the activity.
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
    CalendarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mDay = null;
    target.mBc = null;
    target.mToWork = null;
    target.mOffWork = null;
    target.mToWorkType = null;
    target.mOffWorkType = null;
    target.mRlTo = null;
    target.mRlOff = null;
    target.mAll = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    uiBackView.setOnClickListener(null);
    uiBackView = null;
  }
}
