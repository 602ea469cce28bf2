/*
 * The last step of a withdrawal. The amount and bank id arrive as extras, and the user id is read
 * from preferences. The submit button sends these with the typed password through the presenter.
 * On the result the screen shows a toast and closes.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.WithdrawSubmitContract;
import com.valravex.mcs.mvp.model.my.WithdrawSubmitModel;
import com.valravex.mcs.mvp.presenter.my.WithdrawSubmitPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.zx.zxutils.util.ZXToastUtil;

/**
 * Description：提现确认，输入密码后提交提现
 */
public class WithdrawSubmitActivity extends BaseActivity<WithdrawSubmitPresenter, WithdrawSubmitModel>
        implements WithdrawSubmitContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.tv_withdraw_sum)
    TextView mSum;
    @BindView(R.id.et_withdraw_password)
    EditText mPassword;

    /**
     * All three are filled in initView and sent unchanged with each submit.
     */
    private String uid, sum, bank_id;

    /**
     * sum is a display string and is not parsed here. bank_id is passed through to the request.
     */
    public static void startAction(Activity activity, boolean isFinish, String sum, String bank_id) {
        Intent intent = new Intent(activity, WithdrawSubmitActivity.class);
        intent.putExtra("sum", sum);
        intent.putExtra("bank_id", bank_id);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        // On API 21 and later, the status bar is made translucent and the layout extends beneath
        // it. The light-status-bar flag only takes effect from API 23, where it makes the status
        // bar icons dark.
        if (Build.VERSION.SDK_INT >= 21) {//透明化状态栏
            QMUIStatusBarHelper.translucent(this);
            //状态栏白底黑字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_withdraw_submit;
    }

    @Override
    public void initView() {
        mTitle.setText("确认提现");
        // A missing "uid" preference leaves uid as whatever PreferencesManager returns for an
        // absent key.
        uid = PreferencesManager.getString("uid");
        sum = getIntent().getStringExtra("sum");
        bank_id = getIntent().getStringExtra("bank_id");
        mSum.setText("提现金额：" + sum);
    }

    @OnClick({R.id.ui_back, R.id.bt_withdraw_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.bt_withdraw_submit:
                // Leading and trailing spaces are trimmed from the password before it is sent.
                String password = mPassword.getText().toString().trim();
                // Each tap sends a new request, and the debouncing listener only drops taps that
                // come too close together.
                mPresenter.getIntegralWithdraw(ApiParamUtil.getsum_cash(uid, password, sum, bank_id));
                break;
        }
    }

    @Override
    public void onTypeIntegralWithdraw(LoginBean bean) {
        ZXToastUtil.showToast("已提交");
        finish();
    }
}
