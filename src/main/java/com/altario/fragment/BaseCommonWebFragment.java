package com.altario.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;

import com.altario.resource.SdkContext;
import com.altario.view.webview.CommonWebChromeClient;
import com.altario.view.webview.CommonWebViewClient;
import com.altario.view.webview.ProgressListener;
import com.altario.view.webview.WebChromeListener;
import com.altario.view.webview.WebViewHelper;
import com.altario.view.webview.WebViewListener;

/**
 * 显示网页的页面基类：布局中有 my_web_view 和 my_progress_bar，子类在 loadPage 中加载网页
 */
public abstract class BaseCommonWebFragment extends BaseFragment
        implements WebViewListener, WebChromeListener, ProgressListener {
    protected WebView webView;
    protected TextView progressBar;
    protected WebViewHelper webHelper;

    /** 标题用 getTitle()，否则用网页自己的标题 */
    protected boolean hasCustomTitle() {
        return true;
    }

    protected String getTitle() {
        return null;
    }

    /** 网页来源，传给 JsBridge */
    protected int getWebType() {
        return 0;
    }

    protected void loadPage() {
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        webView = findView(contentView, "my_web_view");
        progressBar = findView(contentView, "my_progress_bar");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        webHelper = new WebViewHelper(activity, webView, this, this, getWebType());
        ((CommonWebViewClient) webHelper.getWebViewClient()).enableFakeProgress(this);
        loadPage();
    }

    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webHelper != null) {
            webHelper.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!((CommonWebChromeClient) webHelper.getWebChromeClient())
                .onActivityResultForWebChrome(activity, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ======= WebViewListener ========
    @Override
    public boolean shouldOverrideLoad(WebView view, String url) {
        if (url.endsWith(".apk")) {
            SdkContext.downloadApk(activity, url);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageEnd(WebView view, String url) {
    }

    @Override
    public void onJsCall(String method, String callKey, String param) {
    }

    @Override
    public void onUrlChange(String url) {
        showLoadingText(url);
    }

    @Override
    public void onRefresh() {
        hideLoading();
    }

    // ======= WebChromeListener ========
    @Override
    public void onNavigate(String url) {
        showLoadingText(url);
    }

    @Override
    public void onClose() {
        hideLoading();
    }

    @Override
    public void startChooserActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPageProgress(WebView view, int newProgress) {
    }

    @Override
    public void onPageTitle(WebView view, String title) {
    }

    // ======= ProgressListener ========
    @Override
    public void setProgressAnimation(Animation animation) {
        progressBar.startAnimation(animation);
    }

    @Override
    public void onProgressStart() {
        showView(progressBar);
    }

    @Override
    public void onProgressEnd() {
        hideView(progressBar, false);
    }
}
