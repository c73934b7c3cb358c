package com.altario.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏显示/隐藏
 */
public class WindowUtils {

    public static void hideStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void restoreStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
