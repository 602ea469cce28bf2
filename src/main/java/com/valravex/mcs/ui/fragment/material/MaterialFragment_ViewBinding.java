/*
 * Binds MaterialFragment to its inflated layout. The constructor looks up the title and the four
 * flip views by id and writes them into the fragment's fields. It then gives each of the eight
 * card faces a click listener that forwards to onViewClicked. The face views are held here, not in
 * the fragment, so that unbind can detach their listeners. unbind clears the fragment's view
 * fields and every stored listener; a second call throws IllegalStateException.
 */
package com.valravex.mcs.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valravex.mcs.R;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public class MaterialFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null afterwards is how unbind detects a repeated
   * call.
   */
  private MaterialFragment target;

  /**
   * Card faces that carry a listener. The fragment has no field for them, so these references are
   * the only way unbind can reach them.
   */
  private View imgFrontCardView;
  private View imgBackCardView;
  private View imgFrontCardTwoView;
  private View imgBackCardTwoView;
  private View imgFrontCardThreeView;
  private View imgBackCardThreeView;
  private View imgFrontCardFourView;
  private View imgBackCardFourView;

  @UiThread
  public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
    this.target = target;

    // One local is reused for all eight faces. Each face is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'mTitle'", TextView.class);
    target.easyFlipView = Utils.findRequiredViewAsType(source, R.id.ev_one, "field 'easyFlipView'", EasyFlipView.class);
    target.easyFlipViewTwo = Utils.findRequiredViewAsType(source, R.id.ev_two, "field 'easyFlipViewTwo'", EasyFlipView.class);
    target.easyFlipViewThree = Utils.findRequiredViewAsType(source, R.id.ev_theree, "field 'easyFlipViewThree'", EasyFlipView.class);
    target.easyFlipViewFour = Utils.findRequiredViewAsType(source, R.id.ev_four, "field 'easyFlipViewFour'", EasyFlipView.class);
    view = Utils.findRequiredView(source, R.id.imgFrontCard, "method 'onViewClicked'");
    imgFrontCardView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the previous one. This keeps a burst of taps from queuing several flips of the same
    // card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked face, and onViewClicked switches on its id to choose which card to
        // flip.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackCard, "method 'onViewClicked'");
    imgBackCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFrontCard_two, "method 'onViewClicked'");
    imgFrontCardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackCard_two, "method 'onViewClicked'");
    imgBackCardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFrontCard_theree, "method 'onViewClicked'");
    imgFrontCardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackCard_theree, "method 'onViewClicked'");
    imgBackCardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFrontCard_four, "method 'onViewClicked'");
    imgFrontCardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackCard_four, "method 'onViewClicked'");
    imgBackCardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target to a local, then nulls the field before clearing anything. A second call hits
   * the null check and throws instead of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are cleared here; the views stay in their layout.
    target.mTitle = null;
    target.easyFlipView = null;
    target.easyFlipViewTwo = null;
    target.easyFlipViewThree = null;
    target.easyFlipViewFour = null;

    // Removing each listener drops the anonymous class that holds target, and the view reference
    // is then released.
    imgFrontCardView.setOnClickListener(null);
    imgFrontCardView = null;
    imgBackCardView.setOnClickListener(null);
    imgBackCardView = null;
    imgFrontCardTwoView.setOnClickListener(null);
    imgFrontCardTwoView = null;
    imgBackCardTwoView.setOnClickListener(null);
    imgBackCardTwoView = null;
    imgFrontCardThreeView.setOnClickListener(null);
    imgFrontCardThreeView = null;
    imgBackCardThreeView.setOnClickListener(null);
    imgBackCardThreeView = null;
    imgFrontCardFourView.setOnClickListener(null);
    imgFrontCardFourView = null;
    imgBackCardFourView.setOnClickListener(null);
    imgBackCardFourView = null;
  }
}
