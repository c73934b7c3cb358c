package cn.mibetia.supersdk.open;

/** 激励视频监听 */
public interface SuperRewardVideoListener {
}
