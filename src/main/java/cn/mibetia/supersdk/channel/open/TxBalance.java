package cn.mibetia.supersdk.channel.open;

/** 余额信息 */
public class TxBalance {
}
