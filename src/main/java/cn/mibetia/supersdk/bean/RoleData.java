package cn.mibetia.supersdk.bean;

/** 角色数据 */
public class RoleData {
}
