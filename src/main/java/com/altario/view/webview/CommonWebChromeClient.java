/*
 * Bridges a WebView's chrome events to a WebChromeListener. Progress and title changes are
 * forwarded, permission requests are refused, and file-upload requests are funnelled into
 * fileChooser, whether they come from the current entry point or the legacy openFileChooser ones.
 * Only one upload can be pending at a time; its callback is held in filePathCallback until the
 * host activity passes the picker result to onActivityResultForWebChrome, which answers the page
 * and clears the field. If the host never forwards that result, the pending callback is never
 * answered and every later upload receives null at once.
 */
package com.altario.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altario.util.ManifestUtil;
import com.altario.util.Logger;

public class CommonWebChromeClient extends WebChromeClient {

    private static final String TAG = Logger.buildTag("CommonWebChromeClient");
    private Activity activity;
    private WebChromeListener listener;
    /**
     * The listener starts the picker with this request code; onActivityResultForWebChrome ignores
     * results that carry any other code.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 124;
    /**
     * Holds the one pending upload callback: non-null means a picker is open, and
     * deliverFileResult resets it to null after answering.
     */
    private ValueCallback filePathCallback;
    private String acceptType = "";
    private int count;

    public CommonWebChromeClient(Activity activity, WebChromeListener listener) {
        this.activity = activity;
        this.listener = listener;
        count = 0;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        listener.onPageProgress(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        listener.onPageTitle(view, title);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        request.deny(); // 没有征得用户同意的界面，网页要的摄像头、麦克风等一律不给
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String acceptType = "";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        fileChooser(filePathCallback, acceptType);
        return true;
    }

    public void fileChooser(ValueCallback valueCallback, String acceptType) {

        if (filePathCallback != null) {
            // 防止连续回调上传，只有一个操作；后来的请求直接回空，网页不用一直等
            valueCallback.onReceiveValue(null);
            return;
        }
        this.filePathCallback = valueCallback;
        launchFilePicker(activity);
    }

    /**
     * Legacy file select callback without accept type.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        fileChooser(valueCallback, "");
    }

    /**
     * Legacy file select callback with accept type.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        fileChooser(valueCallback, acceptType);
    }

    /**
     * Legacy file select callback with accept type and capture hint.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        fileChooser(valueCallback, acceptType);
    }

    public boolean onActivityResultForWebChrome(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return false;
        }
        // A cancelled pick, a result other than RESULT_OK or a missing intent all count as no
        // selection, and the page is answered with null.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        if (result == null) {
            deliverFileResult(null);
            return true;
        }
        handleFileResult(activity, result);
        return true;
    }

    private void handleFileResult(Activity activity, Uri uri) {
        Logger.d(TAG, "File Uri: " + uri);
        deliverFileResult(uri);
    }

    private void launchFilePicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Every call builds the same image-only pick intent over external media storage and wraps
        // it in a chooser with no title.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent = Intent.createChooser(intent, null);
        listener.startChooserActivity(intent, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 把选中的文件 Uri 回传给 h5 页面，按回调类型传 Uri[] 或单个 Uri
     */
    private void deliverFileResult(Uri uri) {

        if (uri == null) {
            filePathCallback.onReceiveValue(null);
        } else if (ManifestUtil.supportsMultiUri()) {
            filePathCallback.onReceiveValue(new Uri[]{uri});
        } else {
            filePathCallback.onReceiveValue(uri);
        }
        // Clearing the field is what allows the next upload request to open a picker instead of
        // being answered with null.
        filePathCallback = null;
    }
}
