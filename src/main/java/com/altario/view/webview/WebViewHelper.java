/*
 * Configures a caller-supplied WebView for the SDK's pages and attaches the clients. It attaches a
 * CommonWebViewClient, also registered as the JavaScript interface, when a lifecycle listener is
 * given, and a CommonWebChromeClient when a common listener is given. The listeners are cast to
 * WebViewListener and WebChromeListener, so passing any other implementation throws
 * ClassCastException in the constructor. After construction, the helper forwards loads and POSTs
 * to the view. destroy detaches and releases the view and then nulls the field, after which those
 * calls throw NullPointerException.
 */
package com.altario.view.webview;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altario.util.Logger;
import com.altario.util.ResourceUtils;

public class WebViewHelper {

    private static final String TAG = Logger.buildTag("WebViewHelper");
    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private WebLifecycleListener viewClientListener;
    private WebCommonListener chromeClientListener;
    private int fromWhere;

    /**
     * Defaults to a translucent background.
     */
    public WebViewHelper(Activity activity, WebView webView, WebLifecycleListener viewListener, WebCommonListener chromeListener,int fromWhere) {
        this(activity, webView, viewListener, chromeListener, true,fromWhere);
    }

    public WebViewHelper(Activity activity, WebView webView, WebLifecycleListener viewListener, WebCommonListener chromeListener, boolean translucent, int fromWhere) {
        this.viewClientListener = viewListener;
        this.chromeClientListener = chromeListener;
        this.fromWhere = fromWhere;
        // The passed view is configured in place and returned; no new view is created.
        this.webView = createWebView(activity, webView, translucent);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Null when no lifecycle listener was supplied; getWebChromeClient is likewise null when no
     * common listener was supplied.
     */
    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void postUrlString(String url, String postBody) {
        Logger.d(TAG, "postUrl: " + url);
        // String bodies are encoded with the platform default charset, which is UTF-8 on Android;
        // a null body throws NullPointerException.
        webView.postUrl(url, postBody.getBytes());
    }

    public void postUrl(String url, byte[] postBody) {
        Logger.d(TAG, "postUrl: " + url);
        webView.postUrl(url, postBody);
    }

    private WebView createWebView(Activity activity, WebView localWebView, boolean translucent) {
        return configureWebView(activity, localWebView, translucent);
    }

    private WebView configureWebView(Activity activity, WebView localWebView, boolean translucent) {

        if (translucent) {
            localWebView.setBackgroundColor(ResourceUtils.getColorRes(activity, "my_translucent"));
        }
        localWebView.setHorizontalScrollBarEnabled(true);
        localWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        localWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        localWebView.getSettings().setBuiltInZoomControls(true);
        localWebView.getSettings().setDisplayZoomControls(false);
        // Scripts and DOM storage are enabled for the pages and the bridge, the cache is bypassed
        // so each load goes to the network, and file access and mixed content are turned off.
        localWebView.getSettings().setJavaScriptEnabled(true);
        localWebView.getSettings().setDomStorageEnabled(true);
        localWebView.getSettings().setSaveFormData(true);
        localWebView.getSettings().setSavePassword(false);
        localWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        localWebView.getSettings().setAllowFileAccess(false);
        localWebView.getSettings().setAppCacheEnabled(false);
        localWebView.getSettings().setLoadWithOverviewMode(true);
        localWebView.getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (this.webViewClient == null) {
            this.webViewClient = createWebViewClient(activity);
        }

        if (this.webViewClient != null) {
            localWebView.setWebViewClient(webViewClient);
            // The same client object serves as the JavaScript interface, so page scripts reach its
            // JS2And method under JsBridge.JS_INTERFACE_NAME.
            localWebView.addJavascriptInterface(webViewClient, JsBridge.JS_INTERFACE_NAME);
        }

        if (this.webChromeClient == null) {
            this.webChromeClient = createChromeClient(activity);
        }
        if (this.webChromeClient != null) {
            localWebView.setWebChromeClient(webChromeClient);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Logger.isDebuggable()) {
            // This switch is process-wide and enables remote debugging for every WebView in the
            // app; it is applied only on API 19 and above, when Logger reports a debuggable build.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        return localWebView;
    }

    private WebChromeClient createChromeClient(Activity activity) {
        return chromeClientListener == null ? null : new CommonWebChromeClient(activity, (WebChromeListener) chromeClientListener);
    }

    private WebViewClient createWebViewClient(Activity activity) {
        return viewClientListener == null ? null : new CommonWebViewClient(activity, (WebViewListener) viewClientListener,fromWhere);
    }

    /**
     * 记得在生命周期中释放WebView
     */
    public void destroy() {
        // A second call returns at once, because the first call nulled the field.
        if (webView == null) {
            return;
        }
        // make sure webview removed from parent, and release it.
        if (webView.getParent() != null) {
            ((ViewGroup) (webView.getParent())).removeView(webView);
        }

        webView.setFocusable(true);
        webView.removeAllViews();
        webView.clearHistory();
        // The view is removed from its parent before destroy(), so the view tree no longer holds a
        // destroyed view.
        webView.destroy();
        webView = null;
    }

}
