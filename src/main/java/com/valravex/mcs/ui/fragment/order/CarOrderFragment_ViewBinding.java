/*
 * Looks up the order ListView and the SmartRefreshLayout in the fragment's inflated view and
 * assigns them to the fragment, then clears both fields on unbind.
 */
package com.valravex.mcs.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valravex.mcs.R;

public class CarOrderFragment_ViewBinding implements Unbinder {
  private CarOrderFragment target;

  @UiThread
  public CarOrderFragment_ViewBinding(CarOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain lv_order as a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing makes any later unbind call throw.
    this.target = null;

    target.listView = null;
    target.mRefreshLayout = null;
  }
}
