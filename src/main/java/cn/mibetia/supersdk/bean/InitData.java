package cn.mibetia.supersdk.bean;

/** 初始化数据 */
public class InitData {
}
