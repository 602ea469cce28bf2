/*
 * Shows four flip cards and opens a different activity after each card finishes flipping. A tap on
 * either face of a card reaches onViewClicked, which starts that card's flip animation. initView
 * gives every card a one-second flip and a listener that runs when the animation ends. That
 * listener starts InventoryActivity, ApplyForMaterialActivity, ThroughputActivity or
 * MaterialDetailedActivity for cards one to four. Navigation therefore follows the animation, not
 * the tap itself.
 */
package com.valravex.mcs.ui.fragment.material;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valravex.mcs.R;
import com.valravex.mcs.mvp.contract.material.MaterialContract;
import com.valravex.mcs.mvp.model.material.MaterialModel;
import com.valravex.mcs.mvp.presenter.material.MaterialPresenter;
import com.valravex.mcs.ui.activity.material.ApplyForMaterialActivity;
import com.valravex.mcs.ui.activity.material.InventoryActivity;
import com.valravex.mcs.ui.activity.material.MaterialDetailedActivity;
import com.valravex.mcs.ui.activity.material.ThroughputActivity;
import com.valravex.mcs.ui.fragment.BaseFragment;
import com.wajahatkarim3.easyflipview.EasyFlipView;

public class MaterialFragment extends BaseFragment<MaterialPresenter, MaterialModel> implements MaterialContract.View {
    /**
     * The four cards match the ev_one to ev_four layout ids and, by suffix, the front and back
     * image ids handled in onViewClicked.
     */
    @BindView(R.id.ev_one)
    EasyFlipView easyFlipView;
    @BindView(R.id.ev_two)
    EasyFlipView easyFlipViewTwo;
    @BindView(R.id.ev_theree)
    EasyFlipView easyFlipViewThree;
    @BindView(R.id.ev_four)
    EasyFlipView easyFlipViewFour;


    @BindView(R.id.ui_title)
    TextView mTitle;

    public static MaterialFragment newInstance() {
        return new MaterialFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }


    @Override
    protected void initView() {
        mTitle.setText("物料中心");
        // 1000 ms per card, so the next screen opens about one second after a tap starts the flip.
        easyFlipView.setFlipDuration(1000);
        easyFlipView.setFlipEnabled(true);

        easyFlipViewTwo.setFlipDuration(1000);
        easyFlipViewTwo.setFlipEnabled(true);

        easyFlipViewThree.setFlipDuration(1000);
        easyFlipViewThree.setFlipEnabled(true);

        easyFlipViewFour.setFlipDuration(1000);
        easyFlipViewFour.setFlipEnabled(true);

        // newCurrentSide is not checked, so every completed flip of card one starts
        // InventoryActivity, front-to-back or back-to-front.
        easyFlipView.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                InventoryActivity.startAction(getActivity(), false);

            }
        });

        // Same pattern for card two: a completed flip in either direction starts
        // ApplyForMaterialActivity.
        easyFlipViewTwo.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                ApplyForMaterialActivity.startAction(getActivity(), false);
            }
        });

        // Card three's listener starts ThroughputActivity. Card four's listener below starts
        // MaterialDetailedActivity.
        easyFlipViewThree.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                ThroughputActivity.startAction(getActivity(),false);
            }
        });

        easyFlipViewFour.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                MaterialDetailedActivity.startAction(getActivity(),false);
            }
        });
    }


    /**
     * Both faces are listed because either one may be showing, and both map to the same
     * flipTheView call. For example, a tap on imgBackCard_two flips easyFlipViewTwo. When that
     * animation ends, card two's listener opens ApplyForMaterialActivity. Only the eight listed
     * ids are routed here, so the switch needs no default.
     */
    @OnClick({R.id.imgFrontCard, R.id.imgBackCard, R.id.imgFrontCard_two, R.id.imgBackCard_two, R.id.imgFrontCard_theree, R.id.imgBackCard_theree, R.id.imgFrontCard_four, R.id.imgBackCard_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFrontCard:
            case R.id.imgBackCard:
                easyFlipView.flipTheView();
                break;
            case R.id.imgFrontCard_two:
            case R.id.imgBackCard_two:
                easyFlipViewTwo.flipTheView();
                break;
            case R.id.imgFrontCard_theree:
            case R.id.imgBackCard_theree:
                easyFlipViewThree.flipTheView();
                break;
            case R.id.imgFrontCard_four:
            case R.id.imgBackCard_four:
                easyFlipViewFour.flipTheView();
                break;
        }
    }
}
