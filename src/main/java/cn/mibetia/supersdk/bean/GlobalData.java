package cn.mibetia.supersdk.bean;

/** 全局数据 */
public class GlobalData {
}
