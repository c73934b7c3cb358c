/*
 * Host callbacks from CommonWebViewClient for page start and end, for each JS bridge call together
 * with its result, and for deciding whether to intercept a URL load.
 */
package com.altario.view.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener extends WebLifecycleListener {
    void onPageStart(WebView view, String url, Bitmap favicon);
    void onJsCall(String key,String param,String result);
    boolean shouldOverrideLoad(WebView view, String url);
    void onPageEnd(WebView view, String url);
}
