package cn.mibetia.supersdk.open;

/** 登录结果 */
public class SuperLogin {
}
