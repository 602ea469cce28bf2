/*
 * Connects IntegralCenterActivity's four text fields and its click handler to views in its layout.
 * The constructor finds each view by id and assigns it to the activity. It then puts a debounced
 * click listener on each of the three rows and on the back button, and every listener forwards to
 * the single onViewClicked switch. The view2131296… fields keep those four clickable views so
 * unbind can detach their listeners once the activity's fields are cleared.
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

public class IntegralCenterActivity_ViewBinding implements Unbinder {
  private IntegralCenterActivity target;

  private View view2131296559;

  private View view2131296565;

  private View view2131296557;

  private View view2131296961;

  @UiThread
  public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
    // The search starts at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralCenterActivity_ViewBinding(final IntegralCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'mMoney'", TextView.class);
    target.mInvite = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'mInvite'", TextView.class);
    target.mFreeze = Utils.findRequiredViewAsType(source, R.id.tv_user_xichejifen, "field 'mFreeze'", TextView.class);
    // view2131296559 keeps the diamond row so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_my_item_diamond, "method 'onViewClicked'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view2131296565 keeps the member row for the same reason.
    view = Utils.findRequiredView(source, R.id.ll_my_item_member, "method 'onViewClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view2131296557 keeps the car row.
    view = Utils.findRequiredView(source, R.id.ll_my_item_car, "method 'onViewClicked'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view2131296961 keeps the back button.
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
    IntegralCenterActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMoney = null;
    target.mInvite = null;
    target.mFreeze = null;

    // All four listeners are detached so none of these views keeps the activity reachable.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
