package cn.mibetia.supersdk.bean;

/** 激活数据 */
public class ActivationData {
}
