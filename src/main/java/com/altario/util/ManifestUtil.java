package com.altario.util;

import android.content.Context;
import android.os.Build;

import com.altario.util.permission.PermissionUtils;

/**
 * 应用清单与系统版本相关判断
 */
public class ManifestUtil {

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** 是否还需要申请存储权限 */
    public static boolean needStoragePermission(Context context) {
        return !PermissionUtils.hasStoragePermission(context);
    }

    /** 文件选择回调是否使用 Uri[] (Android 5.0 起) */
    public static boolean supportsMultiUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
