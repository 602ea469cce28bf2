/*
 * Collects a withdrawal amount and a bank card, then starts the withdrawal. Typing in the amount
 * field switches the button label between a hint and a confirm state. Pressing the button checks
 * the amount and the card, then opens WithdrawSubmitActivity with both. A card chosen in
 * BankCardActivity arrives as a MessageEvent on the main thread and fills bank_id and the card
 * views. showString then takes a password and sends it with the saved sum and bank_id, and
 * onTypeIntegralWithdraw confirms with a toast.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.squareup.picasso.Picasso;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.my.IntegralWithdrawContract;
import com.valravex.mcs.mvp.model.my.IntegralWithdrawModel;
import com.valravex.mcs.mvp.presenter.my.IntegralWithdrawPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.view.pop.PopupwindowTransfer;
import com.zx.zxutils.util.ZXToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：积分提现
 */
public class IntegralWithdrawActivity extends BaseActivity<IntegralWithdrawPresenter, IntegralWithdrawModel>
        implements IntegralWithdrawContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.iv_card_poho)
    ImageView mBankPhoto;
    @BindView(R.id.tv_card_name)
    TextView mBankName;
    @BindView(R.id.tv_card_number)
    TextView mBankNumber;
    @BindView(R.id.bt_withdraw_ok)
    Button mOk;
    @BindView(R.id.edit_integral_exchange_exchange_num)
    EditText mNum;
    /**
     * Each value is filled in a different place: bank_id by onEventMainThread, sum by the confirm
     * click, password by showString, and uid in initView. All of them go into the request
     * together.
     */
    private String bank_id, password, sum, uid, openid;
    private PopupwindowTransfer popupwindowTransfer;

    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, IntegralWithdrawActivity.class));
        if (isFinish) activity.finish();
    }

    @Override
    public int getLayoutId() {
        // From API 21 the status bar is made translucent with dark icons, the same setup as the
        // other screens.
        if (Build.VERSION.SDK_INT >= 21) {//透明化状态栏
            QMUIStatusBarHelper.translucent(this);
            //状态栏白底黑字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_integral_withdraw;
    }

    @Override
    public void initView() {
        mTitle.setText("积分提现");
        // uid is read once here; showString later uses it to build the withdrawal request.
        uid = PreferencesManager.getString("uid");
        mNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs after each edit and checks the new length: the first digit switches
                // to the confirm style, and deleting the last one brings back the hint style.
                if (s.length() > 0) {
                    mOk.setText("确认提现");
                    mOk.setBackgroundResource(R.drawable.shape_bg_bule);
                } else {
                    mOk.setText("预计5个工作日到账");
                    mOk.setBackgroundResource(R.drawable.shape_btn_green_light);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.ui_back, R.id.rl_withdraw, R.id.bt_withdraw_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_withdraw: //选择银行卡
                // The chosen card does not come back as an activity result. It comes back through
                // the MessageEvent handled in onEventMainThread.
                BankCardActivity.startAction(this, false);
                break;
            case R.id.ui_back://返回
                finish();
                break;
            case R.id.bt_withdraw_ok://确定
                // Trimming makes input that is only spaces count as empty.
                sum = mNum.getText().toString().trim();
                if (TextUtils.isEmpty(sum)) {
                    ZXToastUtil.showToast("金额不能为空");
                    return;
                }
                // The text is parsed as a whole number and must be at least 20. For example, "15"
                // shows the toast, while "20" goes on to the card check.
                if (Integer.parseInt(sum) < 20) {
                    ZXToastUtil.showToast("不能低于20！");
                    return;
                }
                //如果没有选择银行卡，提醒选择银行卡
                if (TextUtils.isEmpty(bank_id)) {
                    ZXToastUtil.showToast("请选择银行卡");
                    return;
                }

                //输入密码
                WithdrawSubmitActivity.startAction(this,false, sum, bank_id);

                break;
        }
    }

    /**
     * 接收密码
     *
     * @param pass
     */
    public void showString(String pass) {
        // Reuses sum and bank_id stored by the confirm click, so that click must come first for
        // them to be set.
        password = pass;
        mPresenter.getIntegralWithdraw(ApiParamUtil.getsum_cash(uid, password, sum, bank_id));
    }

    //选中银行卡
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // bank_id takes getNumber_bank, and that is what the request sends; the number view shows
        // getId_bank instead.
        bank_id = messageEvent.getNumber_bank();
        mBankNumber.setText(messageEvent.getId_bank());
        mBankName.setText(messageEvent.getBank_name());
        // Picasso loads the card image asynchronously into mBankPhoto.
        Picasso.with(this).load(messageEvent.getBank_img()).into(mBankPhoto);
    }

    @Override
    public void onTypeIntegralWithdraw(LoginBean bean) {
        // A successful reply only shows a toast; the screen stays open.
        ZXToastUtil.showToast("已提交");
    }
}
