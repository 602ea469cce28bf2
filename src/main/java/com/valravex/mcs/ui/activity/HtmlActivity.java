/*
 * Shows one notice as HTML. startAction passes a notice id, and initView asks the presenter for
 * that notice. The answer comes back through onTypeHtmlResult, whose value string is rendered in
 * the WebView. The back button closes the screen.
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
import com.valravex.mcs.mvp.contract.HtmlContract;
import com.valravex.mcs.mvp.model.HtmlModel;
import com.valravex.mcs.mvp.presenter.HtmlPresenter;

/**
 * 公告详情：按公告 id 取回 HTML 显示在 WebView 里
 */
public class HtmlActivity extends BaseActivity<HtmlPresenter, HtmlModel> implements HtmlContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Puts the notice id under the "id" extra. With isFinish true, the calling activity is
     * finished right after, so pressing back will not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish, String id) {
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initView() {
        mTitle.setText("公告详情");
        String id = getIntent().getStringExtra("id");
        // The id is wrapped by ApiParamUtil.getallid before the request. The page stays empty
        // until onTypeHtmlResult runs.
        mPresenter.getTypeHtml(ApiParamUtil.getallid(id));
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
    public void onTypeHtmlResult(LoginBean result) {
        WebSettings settings = webview.getSettings();
        String mimeType = "text/html";
        String encoding = "utf-8";
        settings.setDefaultTextEncodingName(encoding);
        // The HTML is loaded as data with a null base URL, so nothing is fetched for the page
        // itself. The utf-8 name is given both here and as the default text encoding, so Chinese
        // text decodes the same way in both places.
        webview.loadDataWithBaseURL(null, result.getValue(), mimeType, encoding, null);

        // With a plain WebViewClient, a tapped link opens inside this WebView instead of being
        // handed to another app.
        webview.setWebViewClient(new WebViewClient());
    }
}
