package com.altario.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

/**
 * Activity 相关工具
 */
public class ActivityUtils {
    private static final String TAG = Logger.makeTag("ActivityUtils");

    /** Activity 未结束、未销毁 */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 把窗口截图保存到系统相册
     *
     * @return 是否保存成功
     */
    public static boolean saveScreenshot(Activity activity, Window window) {
        try {
            View view = window.getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "account_" + System.currentTimeMillis(), null);
            return url != null;
        } catch (Exception e) {
            Logger.error(TAG, "saveScreenshot error: ", e);
            return false;
        }
    }
}
