package cn.mibetia.supersdk.open;

/** 附近的人监听 */
public interface SuperNearbyUserListener {
}
