/*
 * Opens a web page in a WebView. The "url" extra is loaded as given, or with an "id" extra
 * appended as a last path segment. The page runs JavaScript, links stay inside the view, and the
 * page's own title replaces the header text once it arrives.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valravex.mcs.R;
import com.valravex.mcs.mvp.contract.my.WebViewContract;
import com.valravex.mcs.mvp.model.my.WebViewModel;
import com.valravex.mcs.mvp.presenter.my.WebViewPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;

/**
 * 网页：打开给定的地址；通知带来的 id 接在地址后面
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter, WebViewModel> implements WebViewContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Only "url" is put here. With no "id" extra, initView uses the URL unchanged.
     */
    public static void startAction(Activity activity, boolean isFinish, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        mTitle.setText("详情");
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        // The id is joined with exactly one slash. For example, ".../a" with id "7" and ".../a/"
        // with id "7" both become ".../a/7".
        if (url != null && !TextUtils.isEmpty(id)) {
            url = url.endsWith("/") ? url + id : url + "/" + id;
        }
        // JavaScript is enabled because pages opened here may need scripts to render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The Chrome client is used only for titles. An empty title keeps "详情" or the last title
        // received.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }
        });
        // A null or empty URL loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.ui_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ui_back:
                finish();
                break;
        }
    }
}
