/*
 * Callback that receives either the downloaded file or a cancellation.
 */
package com.altario.callback;

import java.io.File;

public interface DownloadCallback {
    void onDownloaded(File file);
    void onCancel();
}
