/*
 * Connects NoticeFindActivity's title, pager and tab views to its fields by view id and routes
 * taps on the back view to onViewClicked. unbind undoes all of this exactly once.
 */
package com.valravex.mcs.ui.activity.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class NoticeFindActivity_ViewBinding implements Unbinder {
  private NoticeFindActivity target;

  private View uiBackView;

  @UiThread
  public NoticeFindActivity_ViewBinding(NoticeFindActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeFindActivity_ViewBinding(final NoticeFindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    uiBackView = view;
    // Taps go through Butter Knife's debouncing listener, which ignores a second tap that arrives
    // in the same frame.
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
    NoticeFindActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.viewPager = null;
    target.tabLayout = null;

    uiBackView.setOnClickListener(null);
    uiBackView = null;
  }
}
