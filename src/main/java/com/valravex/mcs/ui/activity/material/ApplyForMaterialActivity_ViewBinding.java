/*
 * Connects ApplyForMaterialActivity's annotated fields and click handler to views in its layout
 * and undoes that in unbind. The constructor looks up the list, title and total views by id and
 * routes both the back view and the confirm button to onViewClicked, which tells them apart by id.
 * unbind clears the fields and listeners and can run only once.
 */
package com.valravex.mcs.ui.activity.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class ApplyForMaterialActivity_ViewBinding implements Unbinder {
  private ApplyForMaterialActivity target;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View view2131296337;

  private View view2131296961;

  @UiThread
  public ApplyForMaterialActivity_ViewBinding(ApplyForMaterialActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForMaterialActivity_ViewBinding(final ApplyForMaterialActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a ListView, so the layout and the fields must
    // stay in step.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_apply_for, "field 'listView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_all_price, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply_for_ok, "method 'onViewClicked'");
    view2131296337 = view;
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
    ApplyForMaterialActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mTitle = null;
    target.mPrice = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
