package cn.mibetia.supersdk.bean;

/** 防沉迷余额信息 */
public class BalanceInfo {
}
