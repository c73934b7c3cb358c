package com.altario.util.permission;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {
    void onResult(List<PermissionResult> result);
}
