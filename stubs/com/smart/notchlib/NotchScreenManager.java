package com.smart.notchlib;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 刘海屏适配：厂商 notchlib 库的替代（该库不在公开仓库中），只含 AppUtil 调用的成员。
 * 让窗口绘制进刘海区域。
 */
public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    public void setDisplayInNotch(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }
}
