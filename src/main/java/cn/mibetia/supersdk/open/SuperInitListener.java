package cn.mibetia.supersdk.open;

/** 初始化结果监听 */
public interface SuperInitListener {

    void onSuccess();

    void onFail(String message);
}
