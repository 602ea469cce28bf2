/*
 * Connects WebHFiveActivity's title and web view fields to its layout and routes clicks on the
 * back view to onViewClicked. unbind clears both fields and removes that click listener.
 */
package com.valravex.mcs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class WebHFiveActivity_ViewBinding implements Unbinder {
  private WebHFiveActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public WebHFiveActivity_ViewBinding(WebHFiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebHFiveActivity_ViewBinding(final WebHFiveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // A missing back view fails here, with a message naming the method it feeds.
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a repeated click that arrives before the main thread has run
    // again, so a double tap finishes the activity only once.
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
    WebHFiveActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.webview = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
