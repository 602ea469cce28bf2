/*
 * Settings menu with one click handler for five tap targets. Back closes the screen. Address,
 * password and about open their screens while keeping this one open. The logout button stores
 * empty saved username and password values, opens login, and finishes this screen.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.mvp.contract.my.SettingUpContract;
import com.valravex.mcs.mvp.model.my.SettingUpModel;
import com.valravex.mcs.mvp.presenter.my.SettingUpPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.activity.LoginActivity;

/**
 * 描述：设置中心
 */
public class SettingUpActivity extends BaseActivity<SettingUpPresenter, SettingUpModel> implements SettingUpContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    /**
     * Opens the settings screen; true also finishes the calling activity.
     */
    public static void startAction(Activity activity, boolean finish) {
        activity.startActivity(new Intent(activity, SettingUpActivity.class));
        if (finish) activity.finish();
    }

    @Override
    public int getLayoutId() {
        // On Lollipop and later, makes the status bar translucent with dark icons over full-screen
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_setting_up;
    }

    @Override
    public void initView() {
        mTitle.setText("设置");
    }

    @OnClick({R.id.ui_back, R.id.rel_setting_address, R.id.rel_setting_pwd, R.id.button_setting, R.id.rel_setting_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            // These three entries pass false, so this screen stays on the back stack and back
            // returns here.
            case R.id.rel_setting_address:
                AddressActivity.startAction(this, false);
                break;
            case R.id.rel_setting_pwd:
                PwdModificationActivity.startAction(this, false);
                break;
            // Logout stores empty strings under both credential keys before opening login, then
            // finishes this screen.
            case R.id.button_setting:
                PreferencesManager.putString("username", "");
                PreferencesManager.putString("password", "");
                LoginActivity.startAction(this, true);
                finish();
                break;
            case R.id.rel_setting_about:
                AboutActivity.startAction(this, false);
                break;
        }
    }
}
