/*
 * Lets the signed-in user change their password. initView reads the stored uid and openid. The
 * confirm button collects three trimmed inputs, validates them in a fixed order, and only then
 * asks the presenter to submit. When the presenter reports success, onTypePwdModificationResult
 * stores empty saved credentials, shows a notice, and opens the login screen.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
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
import com.valravex.mcs.mvp.contract.my.PwdModificationContract;
import com.valravex.mcs.mvp.model.my.PwdModificationModel;
import com.valravex.mcs.mvp.presenter.my.PwdModificationPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.activity.LoginActivity;
import com.zx.zxutils.util.ZXToastUtil;

/**
 * 描述：密码修改界面
 */
public class PwdModificationActivity extends BaseActivity<PwdModificationPresenter, PwdModificationModel> implements PwdModificationContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.et_former_pwd)
    EditText mFormerPwd;
    @BindView(R.id.et_new_pwd)
    EditText mNewPwd;
    @BindView(R.id.et_new_pwd_two)
    EditText mNewPwdTwo;
    private String uid;
    private String openid;
    /**
     * The three input fields hold the last trimmed values read on a confirm click and are
     * overwritten on each click.
     */
    private String formerpwd;
    private String newpwd;
    private String newpwdtwo;

    public static void startAction(Activity activity, boolean finish) {
        activity.startActivity(new Intent(activity, PwdModificationActivity.class));
        if (finish) activity.finish();
    }

    @Override
    public int getLayoutId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_pwd_modification;
    }

    @Override
    public void initView() {
        mTitle.setText("修改登录密码");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");

    }

    @OnClick({R.id.ui_back, R.id.bt_new_pwd_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.bt_new_pwd_ok:
                // Trimming means input made only of spaces counts as empty, and leading or
                // trailing spaces never reach the request.
                formerpwd = mFormerPwd.getText().toString().trim();
                newpwd = mNewPwd.getText().toString().trim();
                newpwdtwo = mNewPwdTwo.getText().toString().trim();

                // Checks run in order: old password present, both new fields present, the two new
                // values equal. The first failure shows a toast and returns without a request; for
                // example, old "a", new "b", confirm "c" passes the first two checks and stops at
                // the third.
                if (TextUtils.isEmpty(formerpwd)) {
                    ZXToastUtil.showToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(newpwdtwo)) {
                    ZXToastUtil.showToast("新密码不能为空");
                    return;
                }
                if (!newpwd.equals(newpwdtwo)) {
                    ZXToastUtil.showToast("两次密码输入不一致");
                    return;
                }
                // Both new values are passed even though they are equal by this point.
                mPresenter.getTypePwdModification(ApiParamUtil.getmodificationpwd(uid, formerpwd, newpwd, newpwdtwo));

                break;
        }
    }
    /*修改成功*/
    @Override
    public void onTypePwdModificationResult(LoginBean mBean) {
        // Stores empty strings under the saved username and password keys, then opens login with
        // finish set to true.
        PreferencesManager.putString("username", "");
        PreferencesManager.putString("password", "");
        ZXToastUtil.showToast("修改成功,请重新登录");
        LoginActivity.startAction(this, true);
    }
}
