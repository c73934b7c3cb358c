package cn.mibetia.supersdk.bean;

/** 角色上报结果 */
public class CollectResult {
}
