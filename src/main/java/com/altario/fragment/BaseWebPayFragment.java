package com.altario.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.altario.activity.WebPayActivity;
import com.altario.manager.PayManager;

/**
 * 网页支付页面基类：按 WebPayActivity 传来的地址、参数、方法打开支付网页，
 * 子类判断网页是否跳到了支付结果地址 returnUrl
 */
public abstract class BaseWebPayFragment extends BaseCommonWebWithTitleBarFragment {
    protected String url;
    protected String payHtml;
    protected String returnUrl;
    protected String method;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        url = args.getString(WebPayActivity.EXTRA_URL);
        payHtml = args.getString(WebPayActivity.EXTRA_PARAM);
        returnUrl = args.getString(WebPayActivity.EXTRA_ON_RESULT);
        method = args.getString(WebPayActivity.EXTRA_METHOD);
    }

    @Override
    protected void loadContent() {
        loadPayPage();
    }

    /** POST 时参数作为请求体，否则拼在地址后 */
    protected void loadPayPage() {
        if (TextUtils.isEmpty(payHtml)) {
            webView.loadUrl(url);
        } else if ("post".equalsIgnoreCase(method)) {
            webView.postUrl(url, payHtml.getBytes());
        } else {
            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + payHtml);
        }
    }

    @Override
    public boolean shouldOverrideLoad(WebView view, String url) {
        return shouldOverrideUrlLoading(view, url);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(view, url);
    }

    public boolean shouldOverrideUrl(WebView view, String url) {
        return super.shouldOverrideLoad(view, url);
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        onPageStarted(view, url, favicon);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /** 未完成支付就关闭页面，按取消支付处理 */
    @Override
    protected void exit() {
        PayManager.handlePayCancel(activity);
        super.exit();
    }
}
