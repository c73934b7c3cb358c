/*
 * Shows an update prompt and runs the package download and install through a small state machine.
 * The state field decides which views and button labels the show*State methods put on screen, and
 * the left and right button handlers pick the next step from the current state. Downloads run as
 * DownloadTask objects in DownloadManager with this activity as listener, so the progress, pause,
 * complete and failure callbacks update the screen. Settings come from the launch intent or from
 * saved state. The download is stopped when the activity is destroyed, so a saved downloading
 * state comes back as paused.
 */
package com.altario.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.manager.PermissionRequester;
import com.altario.manager.SdkCore;
import com.altario.open.SimpleCallback;
import com.altario.resource.SdkContext;
import com.altario.util.ApkInstaller;
import com.altario.util.ClickUtils;
import com.altario.util.FileUtils;
import com.altario.util.Logger;
import com.altario.util.ManifestUtil;
import com.altario.util.NetworkUtils;
import com.altario.util.StringUtils;
import com.altario.util.download.DownloadInfo;
import com.altario.util.download.DownloadListener;
import com.altario.util.download.DownloadManager;
import com.altario.util.download.DownloadTask;

import java.io.File;

/**
 * 更新 Activity
 * 提供下载进度显示和安装功能
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    // 更新状态
    private static final int STATE_NEW = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_CANCEL = 2;
    private static final int STATE_INTERRUPTED = 3;
    private static final int STATE_COMPLETE = 4;
    /**
     * Set when the user pauses, and saved in place of STATE_DOWNLOADING by onSaveInstanceState;
     * from here the right button starts the download again.
     */
    private static final int STATE_PAUSED = 5;

    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "mSize";
    private static final String KEY_FILE_PATH = "file_path";
    private static final String KEY_FORCE_UPDATE = "force_update";
    private static final String KEY_STATE = "state";
    private static final String KEY_COMPLETE = "complete";
    private static final String KEY_PROGRESS = "progress";

    /**
     * 标签
     */
    private static final String TAG = Logger.makeTag("UpdateActivity");

    // UI 变量
    private LinearLayout downloadSizeLayout, progressLayout, contentLayout;
    private TextView tipText, downloadSizeText, contentTitleText, contentText, progressText;
    private TextView leftButton, rightButton;
    private ProgressBar progressBar;

    // 静态启动方法
    public static void start(Context context, long size, String filePath, boolean downloadComplete, String downloadUrl,
            boolean forceUpdate) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // Size travels as formatted text, so restoreState and refreshViews treat it as a display
        // string, never as a byte count.
        intent.putExtra(KEY_SIZE, FileUtils.formatSize(size));
        intent.putExtra(KEY_COMPLETE, downloadComplete);
        intent.putExtra(KEY_FILE_PATH, filePath);
        intent.putExtra(KEY_URL, downloadUrl);
        intent.putExtra(KEY_FORCE_UPDATE, forceUpdate);
        SdkContext.startActivity(context, intent);
    }

    // 状态变量
    private int state;

    /**
     * 下载是否结束
     */
    private boolean downloadComplete;

    /**
     * 文件大小
     */
    private String fileSize;

    /**
     * 安装包路径
     */
    private String filePath;

    /**
     * 下载进度
     */
    private String progress;

    /**
     * 下载地址
     */
    private String downloadUrl;

    /**
     * 是否强制更新
     */
    private boolean forceUpdate;

    /**
     * Order matters: restoreState fills the fields that initViews and refreshViews read, and
     * refreshViews needs the views found by initViews, so it must run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_update"));
        restoreState(savedInstanceState);
        initViews();
        refreshViews();
    }

    /**
     * Saved state wins over the intent, so a recreated screen keeps its state, progress and file
     * path; without saved state the screen always starts in STATE_NEW with progress "0.0".
     */
    private void restoreState(Bundle savedInstanceState) {
        String defaultFilePath = "";
        String defaultFileSize = "0";
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt(KEY_STATE, STATE_NEW);
            downloadComplete = savedInstanceState.getBoolean(KEY_COMPLETE, false);
            fileSize = savedInstanceState.getString(KEY_SIZE, defaultFileSize);
            filePath = savedInstanceState.getString(KEY_FILE_PATH, defaultFilePath);
            progress = savedInstanceState.getString(KEY_PROGRESS, "0.0");
            downloadUrl = savedInstanceState.getString(KEY_URL);
            forceUpdate = savedInstanceState.getBoolean(KEY_FORCE_UPDATE);
        } else {
            state = STATE_NEW;

            Intent intent = getIntent();
            downloadComplete = intent != null && intent.getBooleanExtra(KEY_COMPLETE, false);
            // With no intent the size falls back to "0" and the path to an empty string, while the
            // URL and force flag come from ConfigManager's init data; force update is on only when
            // that value equals 1.
            fileSize = intent != null ? intent.getStringExtra(KEY_SIZE) : defaultFileSize;
            filePath = intent != null ? intent.getStringExtra(KEY_FILE_PATH) : defaultFilePath;
            progress = "0.0";
            downloadUrl = intent != null ?
                    intent.getStringExtra(KEY_URL) : ConfigManager.getInstance().getInitData(this).getUpdateUrl();
            if (intent != null) {
                forceUpdate = intent.getBooleanExtra(KEY_FORCE_UPDATE, false);
            } else {
                forceUpdate = ConfigManager.getInstance().getInitData(this).getForceUpdate() == 1;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 界面销毁时下载会停下（见 onDestroy），恢复后按暂停显示，可继续下载
        outState.putInt(KEY_STATE, state == STATE_DOWNLOADING ? STATE_PAUSED : state);
        outState.putBoolean(KEY_COMPLETE, downloadComplete);
        outState.putString(KEY_SIZE, fileSize);
        outState.putString(KEY_FILE_PATH, filePath);
        // Progress is kept as the text last shown, such as "37.5", so a restored paused screen
        // shows the same figure.
        outState.putString(KEY_PROGRESS, progress);
        outState.putString(KEY_URL, downloadUrl);
        outState.putBoolean(KEY_FORCE_UPDATE, forceUpdate);
        super.onSaveInstanceState(outState);
    }

    /**
     * Views are looked up by resource name. The tip link is made visible here and no state hides
     * it. The content text scrolls by itself, so long update notes still fit.
     */
    private void initViews() {
        downloadSizeLayout = findViewByName("my_download_size_bg");
        progressLayout = findViewByName("my_progress_bg");
        tipText = findViewByName("my_tip_bg");
        tipText.setText(buildInstallTipText());
        tipText.setOnClickListener(this);
        showView(tipText);
        downloadSizeText = findViewByName("my_download_size_tv");
        contentLayout = findViewByName("my_content_bg");
        contentTitleText = findViewByName("my_content_title_tv");
        contentText = findViewByName("my_content_tv");
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressText = findViewByName("my_progress_tv");
        progressBar = findViewByName("my_progress_bar");
        leftButton = findViewByName("my_left_btn");
        leftButton.setOnClickListener(this);
        rightButton = findViewByName("my_right_btn");
        rightButton.setOnClickListener(this);
    }

    private void refreshViews() {
        // A size text equal to "0.0kb" in any letter case is shown as the unknown-size string;
        // setState then rebuilds the screen for the current state.
        downloadSizeText.setText(
                fileSize.equalsIgnoreCase("0.0kb") ? getString("my_unknown") : fileSize);
        setState(state);
    }

    /**
     * 根据更新状态，切换UI
     */
    private void setState(int state) {
        // The state is stored before any drawing, because both button handlers read it to choose
        // their action; an unknown value is stored but changes no views.
        this.state = state;
        switch (state) {
            case STATE_NEW:
                showNewVersionState();
                break;
            case STATE_DOWNLOADING:
                showDownloadingState();
                break;
            case STATE_CANCEL:
                showCancelState();
                break;
            case STATE_INTERRUPTED:
                showInterruptedState();
                break;
            case STATE_COMPLETE:
                showCompleteState();
                break;
            case STATE_PAUSED:
                showPausedState();
                break;
            default:
                break;
        }
    }

    private void showNewVersionState() {
        contentText.setTextColor(getColorByName("my_black_48464c"));
        // If reading or parsing the update notes throws, the generic new-version text is shown
        // instead.
        try {
            contentText.setText(
                    Html.fromHtml(ConfigManager.getInstance().getInitData(this).getUpdateContent()));
        } catch (Exception e) {
            contentText.setText(getString("my_new_version_found"));
        }
        // The left label offers exit on a forced update; the right label says install once a
        // finished download is recorded, and update otherwise.
        leftButton.setText(getString(forceUpdate ? "my_exit_game" : "my_update_later"));
        rightButton.setText(getString(downloadComplete ? "my_install_right_now" : "my_update_right_now"));
        hideView(progressLayout, true);
        showView(downloadSizeLayout);
        showView(contentLayout);
        showView(contentTitleText);
        showView(contentText);
        showView(leftButton);
        showView(rightButton);
    }

    private void showDownloadingState() {
        leftButton.setText(getString("my_cancel"));
        rightButton.setText(getString("my_pause"));
        progressText.setTextColor(getColorByName("my_black_48464c"));
        // The figure, e.g. "37.5", goes both into the formatted message and in as the text to
        // colour, so the same number is highlighted inside the message.
        progressText.setText(buildHighlightText(
                getFormattedString("my_downloading", progress),
                progress));
        hideView(contentLayout, true);
        showView(leftButton);
        showView(rightButton);
        showView(progressLayout);
        showView(tipText);
        showView(downloadSizeLayout);
    }

    /**
     * Same layout as the downloading screen; only the right label and the message key differ.
     */
    private void showPausedState() {
        leftButton.setText(getString("my_cancel"));
        rightButton.setText(getString("my_continue_download"));
        progressText.setTextColor(getColorByName("my_black_48464c"));
        progressText.setText(buildHighlightText(
                getFormattedString("my_download_pause", progress),
                progress));
        hideView(contentLayout, true);
        showView(leftButton);
        showView(rightButton);
        showView(progressLayout);
        showView(tipText);
        showView(downloadSizeLayout);
    }

    /**
     * Reached by the left button while downloading, paused or interrupted. The texts depend on
     * forceUpdate, and scrollTo(0, 0) clears any scroll left in the content view by the update
     * notes.
     */
    private void showCancelState() {
        contentText.setTextColor(getColorByName("my_red_ff3049"));
        contentText.setText(getString(
                forceUpdate ? "my_download_cancel_tip" : "my_download_cancel_and_enter_game"));
        contentText.scrollTo(0, 0);
        leftButton.setText(getString(forceUpdate ? "my_exit_game" : "my_enter_game"));
        rightButton.setText(getString("my_continue_download"));
        hideView(downloadSizeLayout, true);
        hideView(contentTitleText, true);
        hideView(progressLayout, true);
        showView(contentLayout);
        showView(contentText);
        showView(tipText);
        showView(leftButton);
        showView(rightButton);
    }

    /**
     * Keeps the progress area, but replaces its text with a red failure note; the right button
     * retries.
     */
    private void showInterruptedState() {
        leftButton.setText(getString("my_cancel"));
        rightButton.setText(getString("my_retry"));
        progressText.setText(getString("my_download_interrupt_tip"));
        progressText.setTextColor(getColorByName("my_red_ff3049"));
        hideView(contentLayout, true);
        showView(downloadSizeLayout);
        showView(progressLayout);
        showView(tipText);
        showView(leftButton);
        showView(rightButton);
    }

    /**
     * Only the right button stays visible, and it leads to cancelDownloadAndExit.
     */
    private void showCompleteState() {
        contentText.setTextColor(getColorByName("my_red_ff3049"));
        contentText.setText(getString("my_download_complete_tip"));
        rightButton.setText(getString("my_sure"));
        hideView(downloadSizeLayout, true);
        hideView(contentTitleText, true);
        hideView(progressLayout, true);
        hideView(leftButton, true);
        showView(contentLayout);
        showView(contentText);
        showView(tipText);
        showView(rightButton);
    }

    /**
     * The back key is ignored because super is not called, so the screen can only be left through
     * its buttons.
     */
    @Override
    public void onBackPressed() {
        // 啥也不干
    }

    @Override
    protected void onDestroy() {
        // The download for this URL is stopped whenever the screen goes away, including on
        // recreation; onSaveInstanceState saves a running download as paused to match.
        DownloadManager.getInstance().stop(downloadUrl);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any state change.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.equals(leftButton)) {
            onLeftButtonClick();
        } else if (v.equals(rightButton)) {
            onRightButtonClick();
        } else if (v.equals(tipText)) {
            // The underlined tip passes the download URL to SdkContext.openUrl.
            SdkContext.openUrl(this, downloadUrl);
        }
    }

    /**
     * Left button by state: new goes to exitOrFinish; downloading, paused and interrupted go to
     * the cancel screen; cancel leaves, stopping the download and forcing exit when the update is
     * forced. The complete screen hides this button.
     */
    private void onLeftButtonClick() {
        switch (state) {
            case STATE_NEW:
                exitOrFinish();
                break;
            case STATE_DOWNLOADING:
            case STATE_PAUSED:
                setState(STATE_CANCEL);
                break;
            case STATE_CANCEL:
                if (forceUpdate) {
                    cancelDownloadAndExit();
                } else {
                    exitOrFinish();
                }
                break;
            case STATE_INTERRUPTED:
                setState(STATE_CANCEL);
                break;
            default:
                break;
        }
    }

    /**
     * Right button by state: new installs or downloads; downloading stops the task and shows
     * paused; paused, cancel and interrupted start the download again; complete stops and forces
     * exit.
     */
    private void onRightButtonClick() {
        switch (state) {
            case STATE_NEW:
                onPrimaryAction();
                break;
            case STATE_DOWNLOADING:
                // The task is stopped by its URL, then the paused screen shows the last progress
                // figure.
                DownloadManager.getInstance().stop(downloadUrl);
                setState(STATE_PAUSED);
                break;
            case STATE_PAUSED:
            case STATE_CANCEL:
            case STATE_INTERRUPTED:
                startDownloadWithPermission();
                break;
            case STATE_COMPLETE:
                cancelDownloadAndExit();
                break;
            default:
                break;
        }
    }

    /**
     * When the manifest needs storage permission, the download starts only inside the callback,
     * and only if the Boolean result is true; a refusal leaves the current screen as it is.
     */
    private void startDownloadWithPermission() {
        if (ManifestUtil.needStoragePermission(this)) {
            PermissionRequester.requestStoragePermission(this, false, true, new SimpleCallback() {
                @Override
                public void callback(Object data) {
                    boolean allGranted = (Boolean) data;
                    if (!allGranted) {
                        return;
                    }
                    // 弹窗提醒使用移动网络
                    showMobileNetworkDialog();
                    // The state switches to downloading as soon as the dialog is shown, without
                    // waiting for a choice; the task itself starts only when
                    // showMobileNetworkDialog calls startDownloadTask.
                    setState(STATE_DOWNLOADING);
                }
            });
        } else {
            // 弹窗提醒使用移动网络
            showMobileNetworkDialog();
            setState(STATE_DOWNLOADING);
        }
    }

    /**
     * Installs at once when downloadComplete is set and the file at filePath still exists;
     * otherwise it downloads, behind the same permission gate. Example: downloadComplete true but
     * the file deleted leads to a fresh download.
     */
    private void onPrimaryAction() {
        if (ManifestUtil.needStoragePermission(this)) {
            PermissionRequester.requestStoragePermission(this, false, true, new SimpleCallback() {
                @Override
                public void callback(Object data) {
                    boolean allGranted = (Boolean) data;
                    if (!allGranted) {
                        return;
                    }
                    File installFile = new File(filePath);
                    if (downloadComplete && installFile.exists()) {
                        installApk(installFile);
                    } else {
                        // 弹窗提醒使用移动网络
                        showMobileNetworkDialog();
                        setState(STATE_DOWNLOADING);
                    }
                }
            });
        } else {
            File installFile = new File(filePath);
            if (downloadComplete && installFile.exists()) {
                installApk(installFile);
            } else {
                showMobileNetworkDialog();
                setState(STATE_DOWNLOADING);
            }
        }
    }

    private void showMobileNetworkDialog() {
        // On a mobile network the task waits for the dialog: continue starts it, while the other
        // choice forces exit on a forced update, or marks the screen paused and leaves. On any
        // other network the task starts at once.
        if (NetworkUtils.isMobileNetwork(getApplicationContext())) {
            // 使用移动网络时先弹窗确认，否则直接下载
            showConfirmDialog(getString("my_download_by_mobile_network"),
                    getString(forceUpdate ? "my_exit_game" : "my_update_later"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (forceUpdate) {
                                cancelDownloadAndExit();
                            } else {
                                setState(STATE_PAUSED);
                                exitOrFinish();
                            }
                            dialog.dismiss();
                        }
                    }, getString("my_continue_download"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownloadTask();
                            dialog.dismiss();
                        }
                    });
        } else {
            startDownloadTask();
        }
    }

    private void startDownloadTask() {
        File dir = new File(ConfigHolder.StoragePaths.DOWNLOAD_DIR);
        // Queues a task for downloadUrl into the configured download directory, with this activity
        // as listener, so the onDownload callbacks below drive the screen.
        DownloadTask task = new DownloadTask(downloadUrl, dir, this);
        DownloadManager.getInstance().addTask(task);
    }

    private void installApk(File installFile) {
        // A null or missing file returns quietly and leaves the screen unchanged.
        if (installFile == null || !installFile.exists()) {
            return;
        }
        ApkInstaller.install(getApplicationContext(), installFile);
    }

    /**
     * A forced update cannot be skipped: leaving means stopping the download and forcing exit.
     * Otherwise SdkCore checks the init notice before this screen closes.
     */
    private void exitOrFinish() {
        if (forceUpdate) {
            cancelDownloadAndExit();
        } else {
            SdkCore.getInstance().checkInitNotice(getApplicationContext());
            finishActivity();
        }
    }

    private void cancelDownloadAndExit() {
        // The download for this URL is stopped first, before forceExit and the finish.
        DownloadManager.getInstance().stop(downloadUrl);
        SdkCore.getInstance().forceExit(getApplicationContext());
        finishActivity();
    }

    /**
     * Clamps the reported percentage into 0..100, and uses 0 while the total size is zero or less.
     * Example: 37.5 gives text "37.5" and bar 37; 120 gives "100.0" and bar 100; -1 gives "0.0".
     */
    @Override
    public void onDownloadProgress(DownloadInfo task) {
        float ditTaskProcess = task.getProgress();
        if (ditTaskProcess < 0f || task.getTotalSize() <= 0) {
            ditTaskProcess = 0f;
        }
        if (ditTaskProcess > 100f) {
            ditTaskProcess = 100f;
        }
        // Kept as text so onSaveInstanceState and the state screens reuse the figure last shown.
        progress = String.valueOf(ditTaskProcess);
        progressBar.setProgress((int) ditTaskProcess);
        progressText.setText(buildHighlightText(
                getFormattedString("my_downloading", progress),
                progress));
    }

    /**
     * Marks the download finished and returns to the new-version screen, whose right button now
     * reads install. It then builds the path from the task's directory and file name and installs,
     * and keeps that path so a later tap installs again without downloading.
     */
    @Override
    public void onDownloadComplete(DownloadInfo task) {
        progress = "100.0";
        progressBar.setProgress(100);
        progressText.setText(buildHighlightText(
                getFormattedString("my_downloading", progress),
                progress));
        downloadComplete = true;
        state = STATE_NEW;
        setState(state);
        filePath = task.getDirPath() + File.separator + task.getFileName();
        installApk(new File(filePath));
    }

    /**
     * Same clamping as onDownloadProgress, but with the pause message; the state field is left
     * unchanged here, so the buttons keep their current actions.
     */
    @Override
    public void onDownloadPaused(DownloadInfo task, String reason) {
        float ditTaskProcess = task.getProgress();
        if (ditTaskProcess < 0f || task.getTotalSize() <= 0) {
            ditTaskProcess = 0f;
        }
        if (ditTaskProcess > 100f) {
            ditTaskProcess = 100f;
        }
        progress = String.valueOf(ditTaskProcess);
        progressBar.setProgress((int) ditTaskProcess);
        progressText.setText(buildHighlightText(
                getFormattedString("my_download_pause", progress),
                progress));
    }

    private Spannable buildHighlightText(String text, String highlight) {
        return StringUtils.highlight(text, highlight, getColorByName("my_color_main"));
    }

    @Override
    public void onDownloadFailed(DownloadInfo task, String reason) {
        // The failure reason is not shown; the interrupted screen offers cancel and retry.
        setState(STATE_INTERRUPTED);
    }

    // 构建安装提示文本（带下划线和颜色）
    private Spannable buildInstallTipText() {
        String str = getString("my_install_fail_tip");
        Spannable spannableString = new SpannableString(str);
        // An UnderlineSpan subclass over the whole string draws it underlined, anti-aliased and
        // orange so it reads as a link; SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either end
        // outside the span.
        spannableString.setSpan(
                new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setAntiAlias(true);
                        ds.setColor(getColorByName("my_orange_ff5a00"));
                    }
                },
                0,
                str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
