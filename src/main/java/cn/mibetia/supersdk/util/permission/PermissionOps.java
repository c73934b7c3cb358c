package cn.mibetia.supersdk.util.permission;

/** 权限申请项 */
public class PermissionOps {
}
