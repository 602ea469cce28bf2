/*
 * Binds AboutActivity's title and version text fields, and attaches debouncing click listeners to
 * four views. Each of the four listeners forwards to onViewClicked, which tells them apart by view
 * id. Each clickable view is kept in its own field so unbind can remove its listener. unbind nulls
 * the two target fields and all four listeners, and refuses to run twice.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each of these four fields holds one clicked view, so unbind can remove its listener; the field
   * names are the view ids.
   */
  private View view2131296961;

  private View view2131296936;

  private View view2131296784;

  private View view2131296782;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks up views under the window's decor view, so it must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Only the title and version views are stored on the target. The other four views are looked
    // up just to receive listeners.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.text_about_versions, "field 'mCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
    // Debouncing drops a repeated tap that arrives before the first has been handled, so one tap
    // cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_url, "method 'onViewClicked'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about_website, "method 'onViewClicked'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_about_clause, "method 'onViewClicked'");
    view2131296782 = view;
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
    AboutActivity target = this.target;
    // Nulling target first makes any later unbind call throw, instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCode = null;

    // Listeners are removed so the views no longer call back into a finished activity.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
