/*
 * Shows a notice page in an in-app WebView with back, close and refresh buttons, and handles every
 * navigation itself. setupViews builds a WebViewHelper with this fragment as its view, chrome and
 * fake-progress listener. It then loads the URL directly, or through WebManager.postSync when the
 * init data carries a sync URL. shouldOverrideLoad sends .apk links to SdkContext.downloadApk and
 * uses syncCount to post a sync for at most one intercepted navigation. The close button is
 * latched by hasClickedClose, and its outcome depends on the configured game id.
 */
package com.altario.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.manager.ConfigManager;
import com.altario.manager.NoticeManager;
import com.altario.manager.SdkCore;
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

public class PreDownloadNoticeFragment extends BaseFragment implements View.OnClickListener, WebChromeListener, WebViewListener, ProgressListener {
    public static final String FRAGMENT_TAG = "PreDownloadNoticeFragment";
    private static final String TAG = Logger.makeTag(FRAGMENT_TAG);
    private String url;
    private WebView webView;
    private ImageView backButton;
    private ImageView closeButton;
    private ImageView refreshButton;
    private TextView progressBar;
    private WebViewHelper webController;
    private boolean hasClickedClose;
    private int syncCount;

    @Override
    protected String getLayoutResName() {
        return "my_fragment_notice_predownload";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On first creation the fragment must be given arguments holding "url". After recreation
        // the saved copy is used. The close latch and the sync counter reset here.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        } else {
            url = getArguments().getString("url");
        }
        hasClickedClose = false;
        syncCount = 0;
    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {
        webView = findView(containerView, "my_web_view");
        webView.setBackgroundColor(getColor("my_translucent"));
        progressBar = findView(containerView, "my_progress_bar");
        backButton = findView(containerView, "my_back_btn");
        backButton.setOnClickListener(this);
        closeButton = findView(containerView, "my_close_btn");
        closeButton.setOnClickListener(this);
        refreshButton = findView(containerView, "my_refresh_btn");
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (ConfigManager.getInstance().getGlobalData(activity).getGameId().equals("10000")) {
            showView(closeButton);
        } else {
            setViewVisible(closeButton, true);
        }
        // The cast assumes the helper's client is a CommonWebViewClient. enableFakeProgress makes
        // it send onProgressStart, setProgressAnimation and onProgressEnd to this fragment.
        webController = new WebViewHelper(activity, webView, this, this, false, 1);
        CommonWebViewClient webViewClient = (CommonWebViewClient) webController.getWebViewClient();
        webViewClient.enableFakeProgress(this);
        if (StringUtils.isEmpty(ConfigManager.getInstance().getInitData(activity).getSyncUrl())) {
            // 启动参数未配置 Post Sync地址
            webView.loadUrl(url);
        } else {
            WebManager.postSync(activity, webView, url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only steps through web history. On the first page it does nothing, so the back key
        // never leaves the notice.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        // The helper is destroyed after the base class's onDestroy has run.
        super.onDestroy();
        webController.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("url", url);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client gets first claim on results of pickers launched through
        // startChooserActivity. Results it does not handle go to the base class.
        CommonWebChromeClient chromeClient = (CommonWebChromeClient) webController.getWebChromeClient();
        if (!chromeClient.onActivityResultForWebChrome(activity, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUrlChange(String url) {
        // URL changes and navigations both go to the one-argument onPageStart.
        onPageStart(url);
    }

    @Override
    public void onRefresh() {
        // Refresh and close events from the web layer only hide the loading indicator.
        hideLoading();
    }

    @Override
    public void onNavigate(String url) {
        onPageStart(url);
    }

    @Override
    public void onClose() {
        hideLoading();
    }

    @Override
    public void setProgressAnimation(Animation animation) {
        // The fake-progress animation plays on the progress text view, which onProgressStart shows
        // and onProgressEnd hides.
        progressBar.startAnimation(animation);
    }

    @Override
    public void onProgressStart() {
        showView(progressBar);
    }

    @Override
    public void onProgressEnd() {
        setViewVisible(progressBar, false);
    }

    @Override
    public boolean shouldOverrideLoad(WebView view, String url) {
        Logger.d(TAG, "shouldOverrideUrlLoading current url = " + view.getUrl());
        // APK links are handed to the download helper and never load in the page.
        if (url.endsWith(".apk")) {
            SdkContext.downloadApk(activity, url);
            return true;
        }
        String syncUrl = ConfigManager.getInstance().getInitData(activity).getSyncUrl();
        if (TextUtils.isEmpty(syncUrl)) {
            view.loadUrl(url);
            Logger.info(TAG, "load url: " + url);
        } else if (url.equals(syncUrl) ||
                view.getUrl() == null || !view.getUrl().equals(syncUrl)) {
            if (syncCount < 1) {
                WebManager.postSync(activity, webView, url);
                syncCount++;
                Logger.info(TAG, "load url and sync: " + url);
            } else {
                view.loadUrl(url);
                Logger.info(TAG, "load url (syncTime >= 2): " + url);
            }
        } else {
            view.loadUrl(url);
            Logger.info(TAG, "load url: " + url);
        }
        // Returning true in every branch means the WebView never navigates on its own; every load
        // comes from a branch above.
        return true;
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap icon) {
    }

    @Override
    public void onPageProgress(WebView webView, int progress) {

    }

    @Override
    public void onPageEnd(WebView view, String url) {
        // Runs after each page finishes loading and updates the back button against the web
        // history.
        if (webView.canGoBack()) {
            showView(backButton);
        } else {
            setViewVisible(backButton, true);
        }
    }

    @Override
    public void onJsCall(String method, String jsonString, String callback) {

    }

    @Override
    public void onPageTitle(WebView view, String title) {

    }

    @Override
    public void startChooserActivity(Intent intent, int requestCode) {
        // Picker intents from the web layer start from this fragment, so their results come back
        // through onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.equals(backButton)) {
            goBackPage();
        } else if (view.equals(closeButton)) {
            onCloseClicked();
        } else if (view.equals(refreshButton)) {
            reloadPage();
        }
    }

    private void reloadPage() {
        webView.reload();
    }

    private void onCloseClicked() {
        // The latch makes only the first close tap act for the life of this instance; initData is
        // the only place that clears it.
        if (hasClickedClose) {
            Logger.warn(TAG, "hasClickCloseBtn=true,return...");
            return;
        }
        hasClickedClose = true;
        // Game id "10000" ends the notice through NoticeManager and exits. Any other id
        // force-exits through SdkCore and finishes with success.
        if (ConfigManager.getInstance().getGlobalData(activity).getGameId().equals("10000")) {
            finishNotice();
            exit();
        } else {
            closeAndContinue();
        }
    }

    private void closeAndContinue() {
        // forceExit receives the application context before finishWithSuccess closes the fragment.
        SdkCore.getInstance().forceExit(activity.getApplicationContext());
        finishWithSuccess();
    }

    private void goBackPage() {
        // Same history step as the back key; with no history the tap does nothing.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void finishNotice() {
        NoticeManager.getInstance().onFinish();
    }
}
