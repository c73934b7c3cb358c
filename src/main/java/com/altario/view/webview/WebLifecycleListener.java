/*
 * Base listener for URL changes and refreshes, extended by WebViewListener.
 */
package com.altario.view.webview;

public interface WebLifecycleListener {
    void onUrlChange(String url);
    void onRefresh();
}
