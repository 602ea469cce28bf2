/*
 * Connects PwdModificationActivity to its title, its three password inputs, and two buttons. The
 * constructor finds each required view by id in the source view, assigns the fields, and attaches
 * debounced listeners to back and confirm that both forward to onViewClicked. unbind clears the
 * fields, removes both listeners, and refuses a second call.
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

/**
 * Provides unbinding capabilities for {@link PwdModificationActivity}.
 */
public class PwdModificationActivity_ViewBinding implements Unbinder {
  private PwdModificationActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View uiBackView;

  private View btNewPwdOkView;

  @UiThread
  public PwdModificationActivity_ViewBinding(PwdModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdModificationActivity_ViewBinding(final PwdModificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mFormerPwd = Utils.findRequiredViewAsType(source, R.id.et_former_pwd, "field 'mFormerPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mNewPwd'", EditText.class);
    target.mNewPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_two, "field 'mNewPwdTwo'", EditText.class);
    // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    uiBackView = view;
    // A debounced listener lets rapid repeated taps count as a single click, so one tap sends at
    // most one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_new_pwd_ok, "method 'onViewClicked'");
    btNewPwdOkView = view;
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
    PwdModificationActivity target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFormerPwd = null;
    target.mNewPwd = null;
    target.mNewPwdTwo = null;

    // Removing the listeners prevents clicks from reaching the released activity.
    uiBackView.setOnClickListener(null);
    uiBackView = null;
    btNewPwdOkView.setOnClickListener(null);
    btNewPwdOkView = null;
  }
}
