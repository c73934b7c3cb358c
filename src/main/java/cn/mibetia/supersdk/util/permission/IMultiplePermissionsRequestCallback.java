package cn.mibetia.supersdk.util.permission;

import java.util.List;

/** 多个权限申请回调 */
public interface IMultiplePermissionsRequestCallback {

    void onFinished(List<PermissionResult> results);
}
