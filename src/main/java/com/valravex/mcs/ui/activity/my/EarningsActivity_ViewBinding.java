/*
 * Connects EarningsActivity's annotated view fields to the views with matching ids and routes
 * clicks on the month label and the back button to its onViewClicked. The constructor finds every
 * view, sets the fields, and keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears the fields and listeners, and it can run only once per binding.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valravex.mcs.R;

/**
 * Holds the activity and the two clickable views between binding and unbind.
 */
public class EarningsActivity_ViewBinding implements Unbinder {
  private EarningsActivity target;

  private View viewTime;

  private View viewBack;

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsActivity_ViewBinding(final EarningsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws; the quoted text names the field in that
    // error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_earnings, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.tv_earnings_month, "field 'mMonth'", TextView.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.tv_earnings_credits, "field 'mCredits'", TextView.class);
    // This view fills mTime and also takes a click listener, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_integral_time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = Utils.castView(view, R.id.tv_integral_time, "field 'mTime'", TextView.class);
    viewTime = view;
    // The debouncing listener filters rapid repeated clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    viewBack = view;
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
    EarningsActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.listView = null;
    target.mRefreshLayout = null;
    target.mMonth = null;
    target.mCredits = null;
    target.mTime = null;

    // Listeners are removed so the views stop pointing at the activity after unbind.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
