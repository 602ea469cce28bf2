/*
 * Connects BankCardActivity's title and list fields to their views and sends clicks on the back
 * button and the add-card row to onViewClicked. Lookups use the required-view helpers, so a
 * missing or wrongly typed view fails at bind time instead of leaving a null field. unbind
 * reverses every field and listener assignment and may run only once.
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

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view2131296961;

  /**
   * Add-card row view, kept for the same reason.
   */
  private View view2131296706;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bankcard, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral_card_add, "method 'onViewClicked'");
    view2131296706 = view;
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
    BankCardActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.listView = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
