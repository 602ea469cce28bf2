/*
 * Binds the bank screen's title and list into BankActivity's fields and routes clicks on the back
 * view to onViewClicked. unbind clears the fields and the listener, and throws if called twice.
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

import com.valravex.mcs.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View viewBack;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'listView'", ListView.class);
    // Back has no field; it is found only to attach the click listener, and kept in viewBack so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    viewBack = view;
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
    BankActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.listView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
