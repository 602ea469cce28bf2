/*
 * Displays three balances handed in by the caller and routes taps to the earnings screen.
 * startAction packs money, invite and freeze into intent extras. initView reads them back and
 * writes each into its TextView. onViewClicked opens EarningsActivity with "0", "1" or "2"
 * depending on which row was tapped, or closes the screen on back.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valravex.mcs.R;
import com.valravex.mcs.mvp.contract.my.IntegralCenterContract;
import com.valravex.mcs.mvp.model.my.IntegralCenterModel;
import com.valravex.mcs.mvp.presenter.my.IntegralCenterPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;

/**
 * Description：积分中心
 */
public class IntegralCenterActivity extends BaseActivity<IntegralCenterPresenter, IntegralCenterModel>
        implements IntegralCenterContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.tv_user_money)
    TextView mMoney;
    @BindView(R.id.tv_user_score)
    TextView mInvite;
    @BindView(R.id.tv_user_xichejifen)
    TextView mFreeze;
    private String money, invite, freeze;

    public static void startAction(Activity activity, boolean isFinish, String money, String invite, String freeze) {
        Intent intent = new Intent(activity, IntegralCenterActivity.class);
        // The money value is stored under the key "moeny", and initView reads it with that same
        // string. Both must stay identical, or getStringExtra returns null.
        intent.putExtra("moeny", money);
        intent.putExtra("invite", invite);
        intent.putExtra("freeze", freeze);
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_center;
    }

    @Override
    public void initView() {
        mTitle.setText("积分中心");
        // An extra the caller did not supply comes back null, and TextView.setText treats null as
        // empty text.
        money = getIntent().getStringExtra("moeny");
        invite = getIntent().getStringExtra("invite");
        freeze = getIntent().getStringExtra("freeze");
        mMoney.setText(money);
        mInvite.setText(invite);
        mFreeze.setText(freeze);
    }

    @OnClick({R.id.ll_my_item_diamond, R.id.ll_my_item_member, R.id.ll_my_item_car, R.id.ui_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_item_diamond:
                // The string argument tells EarningsActivity which row was chosen: "0" for
                // diamond, "1" for member and "2" for car.
                EarningsActivity.startAction(this, false, "0");
                break;
            case R.id.ll_my_item_member:
                EarningsActivity.startAction(this, false, "1");
                break;
            case R.id.ll_my_item_car:
                EarningsActivity.startAction(this, false, "2");
                break;
            case R.id.ui_back://返回
                finish();
                break;
        }
    }
}
