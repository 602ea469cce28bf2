/*
 * Connects MainActivity's annotated fields to views in its layout and clears them again. The
 * constructor looks up six views by id under the given root, casts each to its field type and
 * assigns it. unbind sets the same six fields back to null and drops its reference to the
 * activity.
 */
package com.valravex.mcs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valravex.mcs.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // has another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.mBtnOrder = Utils.findRequiredViewAsType(source, R.id.rab_btn_order, "field 'mBtnOrder'", RadioButton.class);
    target.mBtnMaterial = Utils.findRequiredViewAsType(source, R.id.rab_btn_material, "field 'mBtnMaterial'", RadioButton.class);
    target.mBtnNotice = Utils.findRequiredViewAsType(source, R.id.rab_btn_notice, "field 'mBtnNotice'", RadioButton.class);
    target.mBtnMe = Utils.findRequiredViewAsType(source, R.id.rab_btn_me, "field 'mBtnMe'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.frameLayout = null;
    target.mBtnOrder = null;
    target.mBtnMaterial = null;
    target.mBtnNotice = null;
    target.mBtnMe = null;
  }
}
