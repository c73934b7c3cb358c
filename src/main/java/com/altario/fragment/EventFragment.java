/*
 * Shows an event page from a URL in a translucent WebView with back and close buttons and an
 * animated progress bar. WebViewHelper wires the WebView to this fragment as its chrome, view and
 * progress listener, so page, navigation and file-chooser events come back through the callbacks
 * here. Closing, whether by the close button or by the ExitFlagManager flag found set on resume,
 * notifies NoticeManager and then exits.
 */
package com.altario.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.manager.ActivityFlags;
import com.altario.manager.ExitFlagManager;
import com.altario.manager.NoticeManager;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.Logger;
import com.altario.view.webview.CommonWebChromeClient;
import com.altario.view.webview.CommonWebViewClient;
import com.altario.view.webview.ProgressListener;
import com.altario.view.webview.WebChromeListener;
import com.altario.view.webview.WebViewHelper;
import com.altario.view.webview.WebViewListener;

public class EventFragment extends BaseFragment implements View.OnClickListener, WebChromeListener, WebViewListener,
    ProgressListener {

  public static final String FRAGMENT_TAG = "EventFragment";
  private static final String KEY_JUMP_ACTIVITY = "jump2Activity";
  private static final String TAG = Logger.makeTag(FRAGMENT_TAG);

  /**
   * 活动数据地址
   */
  private String url;

  /**
   * 是否已经点击了关闭按钮，如果已经点击了就不触发点击逻辑
   */
  private volatile boolean hasClickedClose;

  private WebView webView;

  private TextView progressBar;

  private ImageView backButton;

  private ImageView closeButton;

  /**
   * WebView客户端
   */
  private WebViewHelper webClient;

  @Override
  protected void initData(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // A restored URL takes priority over the argument, and hasClickedClose starts false for each
      // new instance.
      url = savedInstanceState.getString("url");
    } else {
      url = getArguments().getString("url");
    }
    hasClickedClose = false;
  }

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    webView = findView(root, "my_web_view");
    webView.setBackgroundColor(getColorByName("my_translucent"));
    progressBar = findView(root, "my_progress_bar");
    backButton = findView(root, "my_back_btn");
    backButton.setOnClickListener(this);
    hideView(backButton, true);
    closeButton = findView(root, "my_close_btn");
    closeButton.setOnClickListener(this);
  }

  @Override
  protected void loadData(Bundle savedInstanceState) {
    // Both listener slots receive this fragment; false and 1 are passed to WebViewHelper
    // unchanged. The helper must exist before onActivityResult or onDestroy runs, since both use
    // it.
    webClient = new WebViewHelper(
        activity, webView,
        this, this,
        false,
        1
    );
    // 让进度条自动前进，以便可以有进度条动画效果
    ((CommonWebViewClient) webClient.getWebViewClient()).enableFakeProgress(this);
    webView.loadUrl(url);
  }

  @Override
  public void onBackPressed() {
    // Back only steps through WebView history; with no history this handler does nothing and does
    // not close the page.
    if (webView.canGoBack()) {
      webView.goBack();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The shared flag is cleared before closing so it acts once; the float tip is marked as
    // displayed, and NoticeManager is told before exit().
    if (ExitFlagManager.getFlag()) {
      // 清除退出标志
      ExitFlagManager.setFlag(false);
      ActivityFlags.setFloatTipDisplayed(true);
      notifyFinish();
      exit();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    webClient.destroy();
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    out.putString("url", url);
    super.onSaveInstanceState(out);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results go to the chrome client first, and only those it does not handle reach the default
    // handling.
    boolean handled = ((CommonWebChromeClient) webClient.getWebChromeClient()).onActivityResultForWebChrome(
        activity, requestCode, resultCode, data);
    if (!handled) { // 未处理响应结果
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onUrlChange(String url) {
    showLoadingMessage(url);
  }

  @Override
  public void onRefresh() {
    hideLoading();
  }

  @Override
  public void onNavigate(String url) {
    showLoadingMessage(url);
  }

  @Override
  public void onClose() {
    hideLoading();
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
    hideView(progressBar, false);
  }

  @Override
  public boolean shouldOverrideLoad(WebView webView, String url) {
    Logger.d(TAG, "shouldOverrideUrlLoading current url = " + webView.getUrl());
    // URLs ending in .apk go to SdkContext.downloadApk, and every other URL is loaded into this
    // same WebView; returning true in both cases means the WebView never performs the load itself.
    if (url.endsWith(".apk")) {
      // 下载apk
      SdkContext.downloadApk(activity, url);
      return true;
    } else {
      webView.loadUrl(url);
      Logger.d(TAG, "load url: " + url);
    }
    return true;
  }

  @Override
  public void onPageStart(WebView webView, String url, Bitmap favicon) {
  }

  @Override
  public void onPageEnd(WebView view, String url) {
    // After each page finishes, the back button is shown only if the WebView has history to go
    // back to.
    if (webView.canGoBack()) {
      showView(backButton);
    } else {
      hideView(backButton, true);
    }
  }

  @Override
  public void startChooserActivity(Intent intent, int requestCode) {
    // Started from the fragment, so the result returns to onActivityResult above.
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onJsCall(String callMethod, String callSeq, String callData) {
    // ignored
  }

  @Override
  public void onClick(View v) {
    if (ClickUtils.isFastClick()) {
      return;
    }
    if (v.equals(backButton)) {
      onBackClick();
    } else if (v.equals(closeButton)) {
      onCloseClick();
    }
  }

  /**
   * 点击关闭按钮处理方法
   */
  private void onCloseClick() {
    // The volatile flag lets the close action run once: later taps are logged and ignored, so
    // NoticeManager.onFinish is not sent twice.
    if (hasClickedClose) {
      Logger.print(TAG, "hasClickCloseBtn=true,return...");
      return;
    }
    hasClickedClose = true;
    notifyFinish();
    exit();
  }

  private void notifyFinish() {
    NoticeManager.getInstance().onFinish();
  }

  /**
   * 点击后退按钮处理方法
   */
  private void onBackClick() {
    if (webView.canGoBack()) {
      webView.goBack();
    }
  }

  @Override
  public void onPageProgress(WebView webView, int progress) {
  }

  @Override
  public void onPageTitle(WebView webView, String title) {
  }

  @Override
  public String getPageName() {
    return FRAGMENT_TAG;
  }

  @Override
  protected String getLayoutResName() {
    return "my_fragment_notice_event";
  }

}
