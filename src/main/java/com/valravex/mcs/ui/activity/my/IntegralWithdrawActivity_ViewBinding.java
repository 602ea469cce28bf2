/*
 * Connects IntegralWithdrawActivity's card views, amount field and confirm button to its layout,
 * and routes three clicks to onViewClicked. The constructor finds each view by id and assigns it
 * to the activity. It puts a debounced listener on the confirm button, the back button and the
 * card row. unbind clears the activity's fields, then detaches and drops the three stored click
 * views, and it fails if called twice.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class IntegralWithdrawActivity_ViewBinding implements Unbinder {
  private IntegralWithdrawActivity target;

  private View view2131296343;

  private View view2131296961;

  private View view2131296713;

  @UiThread
  public IntegralWithdrawActivity_ViewBinding(IntegralWithdrawActivity target) {
    // The lookup starts at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralWithdrawActivity_ViewBinding(final IntegralWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mBankPhoto = Utils.findRequiredViewAsType(source, R.id.iv_card_poho, "field 'mBankPhoto'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mBankName'", TextView.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mBankNumber'", TextView.class);
    // The confirm button is both a field and a click target. One lookup serves both: castView
    // checks that it is a Button for mOk, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.bt_withdraw_ok, "field 'mOk' and method 'onViewClicked'");
    target.mOk = Utils.castView(view, R.id.bt_withdraw_ok, "field 'mOk'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount EditText gets no listener here; its text watcher is added in initView.
    target.mNum = Utils.findRequiredViewAsType(source, R.id.edit_integral_exchange_exchange_num, "field 'mNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view2131296713 keeps the card-selection row so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
    view2131296713 = view;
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
    IntegralWithdrawActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBankPhoto = null;
    target.mBankName = null;
    target.mBankNumber = null;
    target.mOk = null;
    target.mNum = null;

    // All three listeners are removed so the views no longer reference the activity.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
