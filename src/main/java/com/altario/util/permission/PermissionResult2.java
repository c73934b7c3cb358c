package com.altario.util.permission;

/**
 * 单个权限的申请结果
 */
public class PermissionResult2 {
    private final String permission;
    private final boolean granted;

    public PermissionResult2(String permission, boolean granted) {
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
