/*
 * Wires WithdrawSubmitActivity to its layout. The constructor binds the title, sum and password
 * fields and attaches click listeners to two views. Both listeners call the same onViewClicked,
 * which tells them apart by view id. unbind clears the three fields and both listeners.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class WithdrawSubmitActivity_ViewBinding implements Unbinder {
  private WithdrawSubmitActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewUiBack;

  private View viewBtWithdrawSubmit;

  @UiThread
  public WithdrawSubmitActivity_ViewBinding(WithdrawSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSubmitActivity_ViewBinding(final WithdrawSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_sum, "field 'mSum'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_withdraw_password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    viewUiBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button reuses onViewClicked, and the switch there picks the submit branch by
    // R.id.bt_withdraw_submit.
    view = Utils.findRequiredView(source, R.id.bt_withdraw_submit, "method 'onViewClicked'");
    viewBtWithdrawSubmit = view;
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
    WithdrawSubmitActivity target = this.target;
    // unbind may run only once. After target is cleared, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSum = null;
    target.mPassword = null;

    // Both listeners hold the activity, so both are removed before the references are dropped.
    viewUiBack.setOnClickListener(null);
    viewUiBack = null;
    viewBtWithdrawSubmit.setOnClickListener(null);
    viewBtWithdrawSubmit = null;
  }
}
