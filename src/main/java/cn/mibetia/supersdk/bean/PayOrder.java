package cn.mibetia.supersdk.bean;

/** 支付订单 */
public class PayOrder {
}
