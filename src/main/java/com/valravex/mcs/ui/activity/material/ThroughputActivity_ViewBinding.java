/*
 * Connects ThroughputActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view under a root view, stores it in the target's field, and
 * gives the two clickable views debouncing listeners that call onViewClicked. It keeps its own
 * references to those two views so unbind can detach their listeners. unbind clears the target's
 * fields and listeners, and throws if it is called a second time.
 */
package com.valravex.mcs.ui.activity.material;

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

public class ThroughputActivity_ViewBinding implements Unbinder {
  private ThroughputActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296961;

  private View view2131296947;

  @UiThread
  public ThroughputActivity_ViewBinding(ThroughputActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThroughputActivity_ViewBinding(final ThroughputActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_throughput_time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = Utils.castView(view, R.id.tv_throughput_time, "field 'mTime'", TextView.class);
    view2131296947 = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // which keeps a double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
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
    ThroughputActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mTitle = null;
    target.listView = null;
    target.mRefreshLayout = null;

    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
