package com.altario.util.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import com.altario.resource.SdkContext;
import com.altario.util.CaptureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查与申请
 * 申请通过挂在 Activity 上的无界面 Fragment 完成
 */
public class PermissionUtils {
    private static final PermissionUtils INSTANCE = new PermissionUtils();
    private static final String FRAGMENT_TAG = "my_permission_fragment";

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public static boolean hasStoragePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkPermission(Context context) {
        return hasStoragePermission(context);
    }

    private static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限, 全部已授予或 context 不是 Activity 时直接回调当前状态
     */
    public void request(final Context context, final List<PermissionRequest> requests, final PermissionCallback callback) {
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> denied = new ArrayList<>();
                for (PermissionRequest request : requests) {
                    if (!isGranted(context, request.permission)) {
                        denied.add(request.permission);
                        if (request.before != null) {
                            CaptureUtils.showToast(context, request.before);
                        }
                    }
                }
                if (denied.isEmpty() || !(context instanceof Activity)) {
                    callback.onResult(results(context, requests));
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.requests = requests;
                fragment.callback = callback;
                fragment.permissions = denied.toArray(new String[0]);
                ((Activity) context).getFragmentManager().beginTransaction()
                        .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        });
    }

    private static List<PermissionResult> results(Context context, List<PermissionRequest> requests) {
        List<PermissionResult> list = new ArrayList<>();
        for (PermissionRequest request : requests) {
            list.add(new PermissionResult(request.permission, isGranted(context, request.permission)));
        }
        return list;
    }

    /**
     * 无界面 Fragment, 接收系统的申请结果
     */
    public static class RequestFragment extends Fragment {
        List<PermissionRequest> requests;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // 页面重建(如旋转)时留下本 Fragment 和调用方的回调, 申请结果照样送到
            setRetainInstance(true);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            Activity activity = getActivity();
            for (PermissionRequest request : requests) {
                if (isGranted(activity, request.permission)) {
                    continue;
                }
                if (request.rational && request.rationale != null
                        && shouldShowRequestPermissionRationale(request.permission)) {
                    CaptureUtils.showToast(activity, request.rationale);
                } else if (request.requestTips && request.missing != null) {
                    CaptureUtils.showToast(activity, request.missing);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(results(activity, requests));
        }
    }
}
