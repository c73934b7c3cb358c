/*
 * Drives a WebView's page lifecycle: each navigation, page start and page finish is logged and
 * passed to a WebViewListener, and SSL errors cancel the load. The same instance also serves as
 * the JavaScript interface, and its JS2And call is routed through JsBridge. When progress is
 * enabled, page start hands a fake-progress animation to the ProgressListener and page finish
 * swaps in the real-progress one. This class listens to both animations, reporting start for
 * either and end only for the real one. Progress is switched on either at construction or later
 * through enableFakeProgress, and both paths load the animations first.
 */
package com.altario.view.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altario.resource.AnimationHelper;
import com.altario.util.Logger;

public class CommonWebViewClient extends WebViewClient implements Animation.AnimationListener {
    private static final String TAG = Logger.buildTag("CommonWebViewClient");
    private Activity activity;
    private WebViewListener listener;

    private boolean progressEnabled; // 是否启用进度条
    private ProgressListener progressListener;
    private Animation realProgressAnimation; // 网页加载完成后，进度条做完可填的动画
    private Animation fakeProgressAnimation; // 模拟加载进度的动画
    /**
     * A caller-supplied origin value that is passed through to JsBridge on every JS call.
     */
    private int fromWhere;

    public CommonWebViewClient(Activity activity, WebViewListener listener,int fromWhere) {
        this(activity, listener, false, null,fromWhere);
    }

    public CommonWebViewClient(Activity activity, WebViewListener listener, boolean progressEnabled, ProgressListener progressListener,int fromWhere) {
        this.activity = activity;
        this.listener = listener;
        this.progressEnabled = progressEnabled;
        this.progressListener = progressListener;
        this.fromWhere = fromWhere;
        if (progressEnabled) {
            initProgressAnimations(activity);
        }
    }

    public void enableFakeProgress(ProgressListener progressListener) {
        this.progressEnabled = true;
        this.progressListener = progressListener;
        initProgressAnimations(activity);
    }

    /**
     * Both animations must be loaded whenever progressEnabled is true, because onPageStarted and
     * onPageFinished hand these fields straight to the ProgressListener.
     */
    private void initProgressAnimations(Activity activity) {
        fakeProgressAnimation = AnimationHelper.loadAnimationByName(activity, "my_anim_web_fake_progress");
        fakeProgressAnimation.setAnimationListener(this);
        realProgressAnimation = AnimationHelper.loadAnimationByName(activity, "my_anim_web_real_progress");
        realProgressAnimation.setAnimationListener(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.i(TAG, "shouldOverrideUrlLoading: url = %s", url);
        // When the listener returns true, the WebView does not load the URL itself.
        return listener.shouldOverrideLoad(view,url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.i(TAG, "onPageStarted: url = %s", url);
        if (progressEnabled && progressListener != null) {
            progressListener.setProgressAnimation(fakeProgressAnimation);
        }
        listener.onPageStart(view,url,favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.i(TAG, "onPageFinished: url = %s", url);
        if (progressEnabled && progressListener != null) {
            progressListener.setProgressAnimation(realProgressAnimation);
        }
        listener.onPageEnd(view,url);
    }

    @Override
    @Deprecated
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.d(TAG, "onReceivedError: errorCode=%d, description=%s, failingUrl=%s", errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.d(TAG, "onReceivedSslError: error: %s", error);
        // Cancelling abandons the load that hit the certificate error instead of continuing it.
        handler.cancel();
    }

    /**
     * Page scripts reach this method under JsBridge.JS_INTERFACE_NAME. WebView calls it on its own
     * background thread, so the listener's onJsCall runs on that thread too, and the returned
     * String (null for most keys) becomes the script's return value.
     */
    @JavascriptInterface
    public String JS2And(String key, String param) {
        Logger.d(TAG, "JS2And... key = " + key + " param = " + param);
        String result = JsBridge.handleJsCall(activity, key, param, fromWhere);
        listener.onJsCall(key,param,result);
        return result;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (progressEnabled && progressListener != null) {
            progressListener.onProgressStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Completion is reported only after onPageFinished has swapped in the real animation and
        // that animation runs to its end; the fake animation ending reports nothing.
        if (progressEnabled && progressListener != null && animation == realProgressAnimation) {
            progressListener.onProgressEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
