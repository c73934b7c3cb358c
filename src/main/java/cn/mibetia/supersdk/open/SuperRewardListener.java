package cn.mibetia.supersdk.open;

/** 奖励监听 */
public interface SuperRewardListener {
}
