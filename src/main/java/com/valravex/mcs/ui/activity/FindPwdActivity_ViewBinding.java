/*
 * Fills the password-recovery screen's fields from its layout and routes clicks on the code, back
 * and confirm views to one onViewClicked; unbind clears them. The clickable views are kept so
 * their listeners can be removed. Every lookup is required, so a missing id fails during binding.
 */
package com.valravex.mcs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View uiBackView;

  private View tvFindCodeView;

  private View btFindOkView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_find_phone, "field 'mPhone'", EditText.class);
    // This view is both stored in mTvCode and given the click handler, hence findRequiredView
    // followed by castView.
    view = Utils.findRequiredView(source, R.id.tv_find_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_find_code, "field 'mTvCode'", TextView.class);
    tvFindCodeView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps call onViewClicked once; onViewClicked must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.et_find_new_pwd, "field 'mNewPwd'", EditText.class);
    target.mNewPwdTwo = Utils.findRequiredViewAsType(source, R.id.et_find_new_pwd_two, "field 'mNewPwdTwo'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_et_find_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    uiBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_find_ok, "method 'onViewClicked'");
    btFindOkView = view;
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
    FindPwdActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPhone = null;
    target.mTvCode = null;
    target.mNewPwd = null;
    target.mNewPwdTwo = null;
    target.mCode = null;

    // Listeners are removed so the views no longer hold the activity.
    tvFindCodeView.setOnClickListener(null);
    tvFindCodeView = null;
    uiBackView.setOnClickListener(null);
    uiBackView = null;
    btFindOkView.setOnClickListener(null);
    btFindOkView = null;
  }
}
