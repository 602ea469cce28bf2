/*
 * Shows an HTML page supplied by the presenter. initView requests the content, onTextWebResult
 * loads the returned string into the WebView, and the back view finishes the activity.
 */
package com.valravex.mcs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.WebHFiveContract;
import com.valravex.mcs.mvp.model.WebHFiveModel;
import com.valravex.mcs.mvp.presenter.WebHFivePresenter;

public class WebHFiveActivity extends BaseActivity<WebHFivePresenter, WebHFiveModel> implements WebHFiveContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * When isFinish is true the calling activity closes after starting this one.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, WebHFiveActivity.class));
        if (isFinish)
            activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_hfive;
    }

    @Override
    public void initView() {
        // The content arrives asynchronously in onTextWebResult; until then the WebView stays
        // empty.
        mPresenter.getTypeTextWeb(ApiParamUtil.getall());


    }

    @OnClick(R.id.ui_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
        }
    }

    @Override
    public void onTextWebResult(LoginBean result) {
        WebSettings settings = webview.getSettings();
        String mimeType = "text/html";
        String encoding = "utf-8";
        settings.setDefaultTextEncodingName(encoding);
        // Loads the string as HTML with no base URL, so relative links and resources in it have
        // nothing to resolve against.
        webview.loadDataWithBaseURL(null, result.getValue(), mimeType, encoding, null);

        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        webview.setWebViewClient(new WebViewClient());

    }
}
