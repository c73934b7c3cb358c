package cn.mibetia.supersdk.util.permission;

/** 单个权限申请回调 */
public interface IPermissionRequestCallback {
}
