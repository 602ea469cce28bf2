/*
 * Resets a password using a phone verification code. Tapping the code button sends the phone to
 * the presenter and starts a countdown on that button, and the code the presenter reports back is
 * kept in sentCode. Tapping confirm checks the inputs in a fixed order and then sends the phone,
 * code and new password. A reported success replaces this screen with the login screen.
 */
package com.valravex.mcs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valravex.mcs.R;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.FindPwdContract;
import com.valravex.mcs.mvp.model.FindPwdModel;
import com.valravex.mcs.mvp.presenter.FindPwdPresenter;
import com.valravex.mcs.widget.utils.CountDownTimerUtils;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity  extends BaseActivity<FindPwdPresenter,FindPwdModel>implements
        FindPwdContract.View
{

    @BindView(R.id.ui_title)TextView mTitle;
    @BindView(R.id.et_find_phone)EditText mPhone;
    @BindView(R.id.tv_find_code)TextView mTvCode;
    @BindView(R.id.et_find_new_pwd)EditText mNewPwd;
    @BindView(R.id.et_find_new_pwd_two)EditText mNewPwdTwo;
    @BindView(R.id.et_et_find_code)EditText mCode;

    private String phone;
    private String password;
    private String pwdtwo;
    private String code;
    private String  sentCode;
    public static void startAction(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity,FindPwdActivity.class);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public void initView() {
        mTitle.setText("找回密码");
        //获取
        phone=mPhone.getText().toString().trim();
        // These values are read only at setup. onViewClicked reads the fields again on each tap,
        // so these first values are not what gets sent.
        password=mNewPwd.getText().toString().trim();
        pwdtwo=mNewPwdTwo.getText().toString().trim();
        code=mCode.getText().toString().trim();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    /**
     * One handler serves the back, code and confirm taps, and every tap, back included, first
     * re-reads the four fields.
     */
    @OnClick({R.id.ui_back, R.id.tv_find_code, R.id.bt_find_ok})
    public void onViewClicked(View view) {
        //读取当前输入
        phone=mPhone.getText().toString().trim();
        password=mNewPwd.getText().toString().trim();
        pwdtwo=mNewPwdTwo.getText().toString().trim();
        code=mCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            //获取验证码
            case R.id.tv_find_code:
                if (TextUtils.isEmpty(phone)){
                    ZXToastUtil.showToast("请输入手机号码");
                    return;
                }

                Map<String, String> codeMap = new HashMap<>();
                codeMap.put("phone", phone);
                // The request and the countdown on mTvCode start together, and only after the
                // phone check. The countdown runs 90000 ms in 1000 ms ticks, which is 90
                // one-second steps, and a new one is made on every such tap.
                mPresenter.getTypeFindCode(codeMap);
                //倒计时
                CountDownTimerUtils countDownTimerUtils=new CountDownTimerUtils(mTvCode,90000,1000);
                countDownTimerUtils.start();
                break;
            //找回密码
            case R.id.bt_find_ok:
                // Checks run in order and stop at the first failure: phone, both passwords, code,
                // matching passwords, and then the entered code against sentCode.
                if (TextUtils.isEmpty(phone)){
                    ZXToastUtil.showToast("请输入手机号");
                    return;
                }else if (TextUtils.isEmpty(password)||TextUtils.isEmpty(pwdtwo)){
                    ZXToastUtil.showToast("请输入密码");
                    return;
                }else if (TextUtils.isEmpty(code)){
                    ZXToastUtil.showToast("请输入验证码");
                    return;
                }else if (!pwdtwo.equals(password)){
                    ZXToastUtil.showToast("两次密码不一致");
                    return;
                }else if (!code.equals(sentCode)){
                // Before any code reply, sentCode is null and equals returns false, so this toast
                // shows and nothing is sent.
                ZXToastUtil.showToast("验证码不正确");
                return;}
                Map<String, String> pwdMap = new HashMap<>();
                pwdMap.put("phone", phone);
                pwdMap.put("code", code);
                pwdMap.put("password", password);
                mPresenter.getTypeFindPwd(pwdMap);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTypeFindCodeResult(String result) {
    // sentCode is overwritten by every reply, so only the latest code passes the check in
    // onViewClicked.
    sentCode = result;
    }

    @Override
    public void onTypeFindPwdResult(AllBean result) {
        // Opens LoginActivity and finishes this screen.
        LoginActivity.startAction(this,true);
    }
}
