package cn.mibetia.supersdk.open;

/** 积分墙配置 */
public class BonusConfig {
}
