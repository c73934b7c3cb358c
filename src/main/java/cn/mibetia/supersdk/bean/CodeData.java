package cn.mibetia.supersdk.bean;

/** 验证码数据 */
public class CodeData {
}
