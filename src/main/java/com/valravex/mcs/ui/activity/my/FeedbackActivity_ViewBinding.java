/*
 * Connects FeedbackActivity's title, remark and grid fields to the views with matching ids. It
 * routes clicks on the back, history and submit views to the activity's onViewClicked. The three
 * clickable views are kept so that unbind can detach their listeners after clearing the fields.
 * unbind can run only once per binding.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

/**
 * Holds the activity and the three clickable views until unbind.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewBack;

  private View viewFeedback;

  private View viewFeedbackOk;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole activity layout by using the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws, and the quoted field name appears in the error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView'", GridView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_u_remark, "field 'mRemark'", TextView.class);
    // The back, history and submit views have no fields; each gets only a debouncing click
    // listener that hands the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_ok, "method 'onViewClicked'");
    viewFeedbackOk = view;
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
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.gridView = null;
    target.mRemark = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewFeedbackOk.setOnClickListener(null);
    viewFeedbackOk = null;
  }
}
