package com.altario.util.permission;

/**
 * 单个权限的申请项
 */
public class PermissionRequest {
    final String permission;
    /** 申请前的提示 */
    final String before;
    /** 被拒绝时说明为何需要该权限 */
    final String rationale;
    /** 被拒绝且不再询问时, 提示去设置中开启 */
    final String missing;
    /** 是否显示缺失提示 */
    final boolean requestTips;
    /** 是否显示说明 */
    final boolean rational;

    public PermissionRequest(String permission, String before, String rationale, String missing,
                              boolean requestTips, boolean rational) {
        this.permission = permission;
        this.before = before;
        this.rationale = rationale;
        this.missing = missing;
        this.requestTips = requestTips;
        this.rational = rational;
    }
}
