package com.altario.view.webview;

import android.view.animation.Animation;

/**
 * Receives the progress bar animations that CommonWebViewClient picks during page loads.
 */
public interface ProgressListener {

    /**
     * 设置 Progress bar 的动画
     */
    void setProgressAnimation(Animation animation);

    /**
     * 动画开始时的回调
     */
    void onProgressStart();

    /**
     * 动画结束的回调
     */
    void onProgressEnd();
}
