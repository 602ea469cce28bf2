/*
 * Shows the app's about page, with the version label filled from a stored preference. Four
 * clickable views go through one onViewClicked switch: back, an external link opened in a browser,
 * a website screen, and the privacy terms opened in a web view. Both screens are started with
 * false, so this screen stays on the back stack.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.mvp.contract.my.AboutContract;
import com.valravex.mcs.mvp.model.my.AboutModel;
import com.valravex.mcs.mvp.presenter.my.AboutPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.activity.WebHFiveActivity;

//关于我们
public class AboutActivity extends BaseActivity<AboutPresenter, AboutModel> implements AboutContract.View {

    /**
     * Starts this screen; isFinish as true also finishes the caller.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.text_about_versions)
    TextView mCode;
    private String version;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mTitle.setText("关于我们");
        // The preference key is spelled "veresion", and it must match the key used where the
        // version is saved. If no value comes back, the label keeps its text from the layout.
        version = PreferencesManager.getString("veresion");
        if (version != null) {
            mCode.setText("版本" + version);
        }
    }

    @OnClick({R.id.ui_back, R.id.tv_set_url,R.id.text_about_website,R.id.text_about_clause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ui_back:
                finish();
                break;
            //超链接
            case R.id.tv_set_url:
                Uri uri = Uri.parse("http://www.vendor.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                //验证是否有支持该功能的应用程序
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "网址输入错误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
                break;
            //官网
            case R.id.text_about_website:
                WebHFiveActivity.startAction(this, false);
                break;
            //隐私条款
            case R.id.text_about_clause:
                // The URL passed as the third argument is the page the web view loads.
                WebViewActivity.startAction(this, false,"http://apix.vendor.example/user/index/privacy");
                break;
        }
    }
}
