package com.altario.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.altario.resource.SdkContext;

/**
 * 截屏保存与提示
 */
public class CaptureUtils {

    /** 截取当前页面保存到相册, 成功后提示 msg */
    public static void capture(final Context context, final String msg) {
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                if (ActivityUtils.saveScreenshot(activity, activity.getWindow())) {
                    showToast(context, msg);
                }
            }
        });
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    /** 在主线程弹出提示 */
    public static void showToast(final Context context, final String msg, final boolean longToast) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg,
                        longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
