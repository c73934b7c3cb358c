/*
 * Base listener for navigation by type and for closing, extended by WebChromeListener.
 */
package com.altario.view.webview;

public interface WebCommonListener {
    void onNavigate(String type);
    void onClose();
}
