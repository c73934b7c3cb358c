package cn.mibetia.supersdk.bean;

/** 支付方式 */
public class PayType {
}
