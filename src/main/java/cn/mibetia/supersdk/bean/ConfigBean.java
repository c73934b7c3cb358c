package cn.mibetia.supersdk.bean;

/** 配置 */
public class ConfigBean {
}
