package com.altario.util.permission;

/**
 * 单个权限的申请结果
 */
public class PermissionResult {
    private final String permission;
    private final boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    @Override
    public String toString() {
        return permission + "=" + granted;
    }
}
