/*
 * Connects HistoryOpinionActivity's annotated fields and back-button handler to the views of its
 * layout. The constructor looks up each view by id and stores it in the activity. It also puts a
 * debounced click listener on the back button that calls onViewClicked. unbind reverses all of
 * this and may run only once.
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

public class HistoryOpinionActivity_ViewBinding implements Unbinder {
  private HistoryOpinionActivity target;

  private View view2131296961;

  @UiThread
  public HistoryOpinionActivity_ViewBinding(HistoryOpinionActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOpinionActivity_ViewBinding(final HistoryOpinionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_history_opinion, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
    // The debounced listener drops a click that follows another too quickly, so a fast double tap
    // on back finishes the activity once.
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
    HistoryOpinionActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.listView = null;
    target.mRefreshLayout = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
