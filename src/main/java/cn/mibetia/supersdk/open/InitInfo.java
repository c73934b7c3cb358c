package cn.mibetia.supersdk.open;

/** 初始化参数 */
public class InitInfo {
}
