/*
 * Connects CardAddActivity's six view fields and sends clicks on the bank name, card photo, back
 * button and confirm button to onViewClicked. Required lookups fail at bind time if a view is
 * missing or of the wrong type. The bank name and photo views are each looked up once and used
 * both as a field and as a click target. Each clickable view is kept in its own field so unbind
 * can remove its listener.
 */
package com.valravex.mcs.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;
import com.valravex.mcs.view.SquareImageView;

public class CardAddActivity_ViewBinding implements Unbinder {
  private CardAddActivity target;

  /**
   * Bank name text view, which is also the tap target for choosing a bank.
   */
  private View view2131296832;

  private View view2131296510;

  private View view2131296961;

  /**
   * Confirm button; its click runs the checks and the upload.
   */
  private View view2131296338;

  @UiThread
  public CardAddActivity_ViewBinding(CardAddActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAddActivity_ViewBinding(final CardAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_card_add_name, "field 'mName'", EditText.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.et_card_add_id_card, "field 'mIdentity'", EditText.class);
    // The bank name view is looked up once and then cast for the mCardName field, so the field and
    // the click target are the same view.
    view = Utils.findRequiredView(source, R.id.tv_card_add_bank_id, "field 'mCardName' and method 'onViewClicked'");
    target.mCardName = Utils.castView(view, R.id.tv_card_add_bank_id, "field 'mCardName'", TextView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_add_bank_number, "field 'mCardNumber'", EditText.class);
    // The photo view is likewise both the mPhoto field and the click target that opens the picker.
    view = Utils.findRequiredView(source, R.id.iv_card_Id, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.iv_card_Id, "field 'mPhoto'", SquareImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_back, "method 'onViewClicked'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_card_add_ok, "method 'onViewClicked'");
    view2131296338 = view;
    // Debouncing stops a quick double tap on confirm from starting two uploads.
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
    CardAddActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mIdentity = null;
    target.mCardName = null;
    target.mCardNumber = null;
    target.mPhoto = null;

    // Each listener holds a reference to the activity, so removing it here lets the views drop
    // that reference.
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
