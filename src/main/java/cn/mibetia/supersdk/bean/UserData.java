package cn.mibetia.supersdk.bean;

/** 用户数据 */
public class UserData {
}
