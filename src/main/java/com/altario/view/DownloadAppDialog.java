package com.altario.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.altario.callback.DownloadCallback;
import com.altario.manager.ConfigHolder;
import com.altario.util.ResourceUtils;
import com.altario.util.download.DownloadManager;

import java.io.File;

/**
 * 提示下载辅助应用：确认后下载安装包，下载中显示进度框，结束后回调
 */
public class DownloadAppDialog {
    private final Activity activity;
    private String url;
    private String title;
    private String content;
    private DownloadCallback callback;

    private DownloadAppDialog(Activity activity) {
        this.activity = activity;
    }

    public static DownloadAppDialog create(Activity activity) {
        return new DownloadAppDialog(activity);
    }

    public DownloadAppDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadAppDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DownloadAppDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public DownloadAppDialog setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void showDialog() {
        SDKDialog.show(activity, title, content, ResourceUtils.getString(activity, "my_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onCancel();
            }
        }, ResourceUtils.getString(activity, "my_download"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                download();
            }
        });
    }

    private void download() {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(ResourceUtils.getString(activity, "my_downloading_app"));
        progress.setCancelable(false);
        progress.show();
        DownloadManager.download(url, new File(ConfigHolder.StoragePaths.PATH_DOWNLOAD), new DownloadManager.DownloadCallback() {
            @Override
            public void onDownloadFinished(boolean success, File saveFile, long contentLen) {
                progress.dismiss();
                if (success) {
                    callback.onDownloaded(saveFile);
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
