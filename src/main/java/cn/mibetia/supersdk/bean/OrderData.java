package cn.mibetia.supersdk.bean;

/** 订单数据 */
public class OrderData {
}
