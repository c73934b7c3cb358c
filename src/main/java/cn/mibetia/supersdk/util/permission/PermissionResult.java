package cn.mibetia.supersdk.util.permission;

/** 权限申请结果 */
public class PermissionResult {
}
