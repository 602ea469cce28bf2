/*
 * Connects LoginActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by ID, assigns the two inputs, the checkbox and the
 * agreement label, and makes four views call onViewClicked through debouncing listeners. It keeps
 * those four views so that unbind can detach their listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.valravex.mcs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners.
   */
  private View view7f0801d9;
  private View view7f0a0119;
  private View view7f080147;
  private View view7f080261;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // field name appears in the error message.
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.et_login_pwassword, "field 'mPassWord'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mUserName'", EditText.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.ck_register_chkced, "field 'mCheckbox'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'mTvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'onViewClicked'");
    view7f0801d9 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about_clause, "method 'onViewClicked'");
    view7f080261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassWord = null;
    target.mUserName = null;
    target.mCheckbox = null;
    target.mTvAgreement = null;

    // Removing the listeners means these views no longer hold a reference to the activity.
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f080261.setOnClickListener(null);
    view7f080261 = null;
  }
}
