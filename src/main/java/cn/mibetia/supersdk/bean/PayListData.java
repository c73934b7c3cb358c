package cn.mibetia.supersdk.bean;

/** 支付方式列表 */
public class PayListData {
}
