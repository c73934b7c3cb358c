package com.smart.szlp.yuesheng3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.smart.utils.AppUtil;

/** 游戏入口：全屏 WebView 加载 H5 游戏，页面把角色和支付 JSON 交给 SmartData */
public class MainActivity extends Activity {
    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.fixFullScreen(this);
        SmartData.init(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "SmartData");
        setContentView(webView);
        webView.loadUrl(SmartData.gameUrl);
    }

    @JavascriptInterface
    public void collectData(String json) {
        SmartData.initRoleInfo(json);
    }

    @JavascriptInterface
    public void pay(String json) {
        SmartData.initPayInfo(json);
    }
}
