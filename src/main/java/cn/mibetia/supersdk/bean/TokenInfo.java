package cn.mibetia.supersdk.bean;

/** 令牌信息 */
public class TokenInfo {
}
