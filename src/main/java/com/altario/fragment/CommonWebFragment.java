/*
 * Shows a web page in the shared title-bar WebView screen, taking its title, URL and the optional
 * show_exit flag from the fragment arguments.
 */
package com.altario.fragment;

import android.content.DialogInterface;

/**
 * 统一的WebView页面
 */
public class CommonWebFragment extends BaseCommonWebWithTitleBarFragment {

  public static final String TAG = "CommonWebFragment";

  @Override
  protected String getTitle() {
    return getArguments().getString("title");
  }

  @Override
  protected boolean isBackEnabled() {
    return true;
  }

  @Override
  protected void loadContent() {
    this.webView.loadUrl(getArguments().getString("url"));
  }

  @Override
  protected void exit() {
    boolean showExit = getArguments().getBoolean("show_exit", false);
    if (!showExit) { // 直接退出
      doExit();
    } else { // 先弹窗二次确认再退出
      // With show_exit set, the first listener only dismisses the dialog and the second leaves via
      // doExit; without the flag the page closes at once.
      showConfirmDialog(getString("my_exit_tip"),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          },
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              doExit();
            }
          });
    }
  }

  @Override
  public String getPageName() {
    return TAG;
  }

}
