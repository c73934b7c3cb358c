package cn.mibetia.supersdk.bean;

/** 角色绑定数据 */
public class RoleBindData {
}
