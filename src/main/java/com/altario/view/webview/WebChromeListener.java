/*
 * Host callbacks for CommonWebChromeClient: starting the file picker, reporting page progress and
 * reporting the page title.
 */
package com.altario.view.webview;

import android.content.Intent;
import android.webkit.WebView;

public interface WebChromeListener extends WebCommonListener {
    void startChooserActivity(Intent intent, int requestCode);

    void onPageProgress(WebView view, int newProgress);

    void onPageTitle(WebView view, String title);
}
