package cn.mibetia.supersdk.open;

/** 分享监听 */
public interface SuperShareListener {
}
