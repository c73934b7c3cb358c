package com.altario.util;

import android.app.Activity;
import android.view.HapticFeedbackConstants;

/**
 * 触感反馈
 */
public class FeedbackHelper {

    /** 悬浮球拖入隐藏区域时震动一下 */
    public static void onAreaEntered(Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
    }
}
