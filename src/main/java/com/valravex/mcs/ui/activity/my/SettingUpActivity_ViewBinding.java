/*
 * Connects SettingUpActivity to its title and five clickable views. The constructor finds each
 * required view by id in the source view, sets the title field, and gives every clickable view a
 * debounced listener forwarding to the single onViewClicked handler. Each clickable view is kept
 * in a field only so unbind can detach its listener. unbind nulls the title, removes all five
 * listeners, and throws if called again.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

/**
 * Provides unbinding capabilities for {@link SettingUpActivity}.
 */
public class SettingUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingUpActivity target;

  private View uiBackView;

  /**
   * Each of these fields holds one clickable view so its listener can be removed during unbind.
   */
  private View relSettingAddressView;

  private View relSettingPwdView;

  private View buttonSettingView;

  private View relSettingAboutView;

  @UiThread
  public SettingUpActivity_ViewBinding(SettingUpActivity target) {
    // Searches the whole decor view of the activity's window for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUpActivity_ViewBinding(final SettingUpActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the title view is missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    // The same local variable is reused for each clickable view before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    uiBackView = view;
    // Every listener forwards to onViewClicked, which chooses the action from the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting_address, "method 'onViewClicked'");
    relSettingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting_pwd, "method 'onViewClicked'");
    relSettingPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is bound like the menu rows; its special handling is entirely in the
    // activity.
    view = Utils.findRequiredView(source, R.id.button_setting, "method 'onViewClicked'");
    buttonSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting_about, "method 'onViewClicked'");
    relSettingAboutView = view;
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
    SettingUpActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    // Detaching every listener stops clicks on these views from reaching the released activity.
    uiBackView.setOnClickListener(null);
    uiBackView = null;
    relSettingAddressView.setOnClickListener(null);
    relSettingAddressView = null;
    relSettingPwdView.setOnClickListener(null);
    relSettingPwdView = null;
    buttonSettingView.setOnClickListener(null);
    buttonSettingView = null;
    relSettingAboutView.setOnClickListener(null);
    relSettingAboutView = null;
  }
}
