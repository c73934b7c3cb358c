/*
 * Builds lists of runtime permission requests, hands them to PermissionUtils, and delivers each
 * answer to a SimpleCallback on the UI thread through notifyCallback. The startup request is gated
 * by SDKConfigs. When init permissions are off, the callback receives null at once. Otherwise
 * storage is requested, and phone state only when the config enables it. The storage-only request
 * attaches tip strings and reduces the answer to a single granted flag.
 */
package com.altario.manager;

import android.Manifest;
import android.content.Context;

import com.altario.open.SimpleCallback;
import com.altario.resource.SdkContext;
import com.altario.util.ResourceUtils;
import com.altario.util.permission.PermissionCallback;
import com.altario.util.permission.PermissionRequest;
import com.altario.util.permission.PermissionResult;
import com.altario.util.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {

    /**
     * 请求初始化权限(存储权限，按配置请求读取手机状态)
     */
    static void requestPermissions(final Context context, final SimpleCallback<List<PermissionResult>> callback) {
        // With init permissions disabled, the callback receives null rather than an empty list, so
        // callers must handle null.
        if(!SDKConfigs.load(context).isRequestInitPermission()){
            notifyCallback(callback, null);
            return;
        }

        final boolean requestPhoneState = SDKConfigs.load(context).isRequestReadPhoneState();

        // Storage is always the first entry. The list holds two requests when phone state is
        // enabled and one otherwise, each with no tip texts and both flags false.
        final List<PermissionRequest> permissions = new ArrayList<>();
        permissions.add(new PermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                null, null, null,
                false, false));
        if(requestPhoneState){
            permissions.add(new PermissionRequest(Manifest.permission.READ_PHONE_STATE,
                    null, null, null,
                    false, false));
        }

        PermissionUtils.getInstance().request(context, permissions, new PermissionCallback() {
            @Override
            public void onResult(List<PermissionResult> result) {
                notifyCallback(callback, result);
            }
        });
    }

    /**
     * 请求SDCard读写权限
     * @param callback 返回是否已经获取权限
     */
    public static void requestStoragePermission(Context context, boolean requestTips, final boolean rational, final SimpleCallback<Boolean> callback) {
        // Delegates with showTip false, so this entry point never shows the before-request tip.
        // The rationale and missing texts still apply.
        requestStoragePermissionWithTips(context, requestTips, rational, false,  callback);
    }

    static void requestStoragePermissionWithTips(Context context, boolean requestTips, final boolean rational, final boolean showTip, final SimpleCallback<Boolean> callback) {
        final List<PermissionRequest> permissions = new ArrayList<>();
        permissions.add(new PermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                //String before, String rationale, String missing
                showTip? ResourceUtils.getString(context, "my_permission_tips_before_external_storage") : null,
                ResourceUtils.getString(context, "my_permission_tips_rational_external_storage"),
                ResourceUtils.getString(context, "my_permission_tips_missing_external_storage"),
                requestTips, rational));
        PermissionUtils.getInstance().request(context, permissions, new PermissionCallback() {
            @Override
            public void onResult(List<PermissionResult> result) {
                // A null or empty answer counts as not granted. Only the first entry is read, and
                // it is the single storage request built above.
                if(result == null || result.isEmpty()){
                    notifyCallback(callback, false);
                    return;
                }
                if(result.get(0).isGranted()){
                    notifyCallback(callback, true);
                }else{
                    notifyCallback(callback, false);
                }
            }
        });
    }

    /**
     * A null callback drops the result. Otherwise the result is posted to the UI thread even when
     * PermissionUtils already answered there.
     */
    private static <T> void notifyCallback(final SimpleCallback<T> callback, final T result) {
        if (callback != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.callback(result);
                }
            });
        }
    }
}
