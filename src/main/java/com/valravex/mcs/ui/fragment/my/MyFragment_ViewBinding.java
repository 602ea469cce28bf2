/*
 * Binds MyFragment to its inflated layout. The constructor resolves the avatar, the name, phone
 * and uid labels, the two radio buttons and their group into the fragment's fields. It then gives
 * each of the eight menu rows a click listener that forwards to onViewClicked. The rows are held
 * in private fields only so that unbind can remove their listeners later. After one unbind the
 * fragment's view fields are null, and a second call throws IllegalStateException.
 */
package com.valravex.mcs.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;
import com.valravex.mcs.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private MyFragment target;

  /**
   * Menu rows that carry a listener. The fragment has no field for them, so unbind needs these
   * references to detach them.
   */
  private View invitationCodeView;
  private View invitationEarningsView;
  private View invitationOpinionView;
  private View integralWithdrawView;
  private View settingUpView;
  private View shareCodeView;
  private View integralCenterView;
  private View cardingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for every row. Each row is stored in its own field before the next
    // lookup replaces it.
    View view;
    target.mPic = Utils.findRequiredViewAsType(source, R.id.my_pic_head, "field 'mPic'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.text_profile_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.text_profile_phone, "field 'mPhone'", TextView.class);
    target.mJd = Utils.findRequiredViewAsType(source, R.id.rb_jd, "field 'mJd'", RadioButton.class);
    target.mBjd = Utils.findRequiredViewAsType(source, R.id.rb_bjd, "field 'mBjd'", RadioButton.class);
    target.mUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUid'", TextView.class);
    target.rgContent = Utils.findRequiredViewAsType(source, R.id.rg_evaluate, "field 'rgContent'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_my_item_invitation_code, "method 'onViewClicked'");
    invitationCodeView = view;
    // Clicks that arrive before the main thread has handled the previous one are dropped. This
    // keeps a burst of taps on a row from starting several activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, and onViewClicked switches on its id to pick the screen to open.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_invitation_earnings, "method 'onViewClicked'");
    invitationEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_invitation_opinion, "method 'onViewClicked'");
    invitationOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_integral_withdraw, "method 'onViewClicked'");
    integralWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_setting_up, "method 'onViewClicked'");
    settingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_share_code, "method 'onViewClicked'");
    shareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_integral_center, "method 'onViewClicked'");
    integralCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_item_carding, "method 'onViewClicked'");
    cardingView = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are cleared; the views themselves stay in the layout.
    target.mPic = null;
    target.mName = null;
    target.mPhone = null;
    target.mJd = null;
    target.mBjd = null;
    target.mUid = null;
    target.rgContent = null;

    // Each listener is removed before its view reference is dropped, so no row keeps an anonymous
    // class that points at the fragment.
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    invitationEarningsView.setOnClickListener(null);
    invitationEarningsView = null;
    invitationOpinionView.setOnClickListener(null);
    invitationOpinionView = null;
    integralWithdrawView.setOnClickListener(null);
    integralWithdrawView = null;
    settingUpView.setOnClickListener(null);
    settingUpView = null;
    shareCodeView.setOnClickListener(null);
    shareCodeView = null;
    integralCenterView.setOnClickListener(null);
    integralCenterView = null;
    cardingView.setOnClickListener(null);
    cardingView = null;
  }
}
