/*
 * Connects InvitationCodeActivity to its views. The constructor looks up each required view by id
 * inside the source view, stores it in the matching activity field, and gives the back button a
 * debounced click listener that forwards to onViewClicked. unbind undoes this by nulling those
 * fields and detaching the listener, and it may run only once per binding.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

/**
 * Provides unbinding capabilities for {@link InvitationCodeActivity}.
 */
public class InvitationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private InvitationCodeActivity target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View uiBackView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the quoted field if the id is missing or the view is not of the
    // requested class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_invitation_code, "field 'listView'", ListView.class);
    target.mDayA = Utils.findRequiredViewAsType(source, R.id.tv_day_a, "field 'mDayA'", TextView.class);
    target.mDayB = Utils.findRequiredViewAsType(source, R.id.tv_day_b, "field 'mDayB'", TextView.class);
    target.mWholeA = Utils.findRequiredViewAsType(source, R.id.tv_whole_a, "field 'mWholeA'", TextView.class);
    target.mWholeB = Utils.findRequiredViewAsType(source, R.id.tv_whole_b, "field 'mWholeB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    uiBackView = view;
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
    InvitationCodeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.radioGroup = null;
    target.listView = null;
    target.mDayA = null;
    target.mDayB = null;
    target.mWholeA = null;
    target.mWholeB = null;

    // Detaching the listener stops the back view from calling into the activity after release.
    uiBackView.setOnClickListener(null);
    uiBackView = null;
  }
}
