package cn.mibetia.supersdk.open;

/** 角色绑定信息 */
public class SuperRoleBindInfo {
}
