/*
 * Shows a notice page in a translucent web view with close and tips buttons. It loads the URL
 * directly, or through WebManager.postSync when the init config has a sync URL. Links clicked
 * inside the page go through shouldOverrideLoad, which downloads APK links and allows at most one
 * extra sync round. Either button, or the shared exit flag on resume, reports the outcome to
 * MessageManager and exits. Click flags stop a button from finishing the notice twice.
 */
package com.altario.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.manager.ConfigManager;
import com.altario.manager.ExitFlagManager;
import com.altario.manager.MessageManager;
import com.altario.manager.WebManager;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.Logger;
import com.altario.util.StringUtils;
import com.altario.view.webview.CommonWebChromeClient;
import com.altario.view.webview.CommonWebViewClient;
import com.altario.view.webview.ProgressListener;
import com.altario.view.webview.WebChromeListener;
import com.altario.view.webview.WebViewHelper;
import com.altario.view.webview.WebViewListener;

public class MessageFragment extends BaseFragment
        implements View.OnClickListener, WebChromeListener, WebViewListener, ProgressListener {
    public static final String PAGE_NAME = "MessageFragment";
    private static final String TAG = Logger.makeTag(PAGE_NAME);

    private static final String JUMP_KEY = "jump2Activity";

    private TextView progressBar;
    private ImageView backButton;
    private ImageView closeButton;
    private Button tipsButton;
    private WebView webView;

    /**
     * url is the notice address; syncCount counts sync rounds started from shouldOverrideLoad and
     * caps them at one.
     */
    private String url;
    private WebViewHelper webHelper;
    private boolean closeClicked;
    private boolean tipsClicked;
    private int syncCount;

    @Override
    protected String getLayoutResName() {
        return "my_fragment_notice_message";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On a first start the arguments must be set and must carry "url"; after recreation the
        // saved copy is used instead.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        } else {
            Bundle params = getArguments();
            url = params.getString("url");
        }
        // The click guards and the sync counter reset on each creation.
        closeClicked = false;
        tipsClicked = false;
        syncCount = 0;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        webView = findView(contentView, "my_web_view");
        webView.setBackgroundColor(getColorByName("my_translucent"));
        progressBar = findView(contentView, "my_progress_bar");
        backButton = findView(contentView, "my_back_btn");
        setViewEnabled(backButton, true);
        closeButton = findView(contentView, "my_close_btn");
        closeButton.setOnClickListener(this);
        tipsButton = findView(contentView, "my_tips_btn");
        tipsButton.setOnClickListener(this);
        showView((View) tipsButton);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // This fragment is passed as both chrome and view listener, and the fake progress drives
        // the progress text through the ProgressListener callbacks below.
        webHelper = new WebViewHelper(activity, webView,
                this, this, false, 2);
        ((CommonWebViewClient) webHelper.getWebViewClient()).enableFakeProgress(this);
        String localUrl = ConfigManager.getInstance().getInitData(activity).getSyncUrl();
        // With no sync URL configured the notice loads directly; otherwise WebManager.postSync
        // loads it.
        if (StringUtils.isEmpty(localUrl)) {
            webView.loadUrl(url);
        } else {
            WebManager.postSync(activity, webView, url);
        }
    }

    @Override
    public void goBack() {
        // Back moves through the web view history and does nothing on the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the shared exit flag is set, it is cleared and the notice is finished as a tips click
        // before leaving.
        if (ExitFlagManager.getFlag()) {
            ExitFlagManager.setFlag(false);
            finishNotice(true);
            exit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view helper is released after the fragment's own teardown.
        webHelper.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("url", url);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web chrome client gets the first chance at the result; only results it does not
        // process reach the default handling.
        boolean processed = ((CommonWebChromeClient) webHelper.getWebChromeClient())
                .onActivityResultForWebChrome(activity, requestCode, resultCode, data);
        if (!processed) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageStart(WebView webView, String url, Bitmap icon) {

    }

    @Override
    public void onPageEnd(WebView webView, String url) {

    }

    /**
     * URL changes and navigations show loading text, and refresh or close hide it.
     */
    @Override
    public void onUrlChange(String url) {
        showLoadingText(url);
    }

    @Override
    public void onRefresh() {
        hideLoading();
    }

    @Override
    public void onPageProgress(WebView webView, int newProgress) {

    }

    @Override
    public void onNavigate(String url) {
        showLoadingText(url);
    }

    @Override
    public void onClose() {
        hideLoading();
    }

    @Override
    public void onPageTitle(WebView webView, String title) {

    }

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
        // When progress ends the bar is disabled, not hidden.
        setViewEnabled(progressBar, false);
    }

    @Override
    public void onJsCall(String methodName, String callKey, String param) {

    }

    /**
     * Always returns true, so the web view never loads a URL by itself and every link goes through
     * the branches below.
     */
    @Override
    public boolean shouldOverrideLoad(WebView view, String url) {
        Logger.d(TAG, "shouldOverrideUrlLoading current url = " + view.getUrl());
        // Links ending in ".apk" go to SdkContext.downloadApk instead of being opened.
        if (url.endsWith(".apk")) {
            SdkContext.downloadApk(activity, url);
            return true;
        }

        String localUrl = ConfigManager.getInstance().getInitData(activity).getSyncUrl();
        if (StringUtils.isEmpty(localUrl)) {
            view.loadUrl(url);
            Logger.info(TAG, "load url: " + url);
        } else {
            // With a sync URL set, a link that leaves the sync page loads directly. Otherwise the
            // first such link is loaded through postSync and counted, and every later one loads
            // directly. For example, two links clicked from a normal page give one sync, then one
            // direct load.
            if (!url.equals(localUrl) && view.getUrl() != null && view.getUrl().equals(localUrl)) {
                view.loadUrl(url);
                Logger.info(TAG, "load url: " + url);
            } else if (syncCount < 1) {
                WebManager.postSync(activity, webView, url);
                ++syncCount;
                Logger.info(TAG, "load url and sync: " + url);
            } else {
                view.loadUrl(url);
                Logger.info(TAG, "load url (syncTime >= 2): " + url);
            }
        }
        return true;
    }

    @Override
    public void startChooserActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (view.equals(closeButton)) {
            onCloseClick();
        } else if (view.equals(tipsButton)) {
            onTipsClick();
        }
    }

    /**
     * The first tap finishes the notice as a tips click and exits; later taps only log a warning.
     */
    private void onTipsClick() {
        if (tipsClicked) {
            Logger.warn(TAG, "hasClickTipsBtn=true,return...");
            return;
        }
        tipsClicked = true;

        finishNotice(true);
        exit();
    }

    /**
     * Close uses the same guard but finishes the notice as not coming from tips.
     */
    private void onCloseClick() {
        if (closeClicked) {
            Logger.warn(TAG, "hasClickCloseBtn=true,return...");
            return;
        }
        closeClicked = true;

        finishNotice(false);
        exit();
    }

    private void finishNotice(boolean tipsClick) {
        // The application context is passed, not the activity that is being exited.
        MessageManager.getInstance().finishNotice(activity.getApplicationContext(), tipsClick);
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
