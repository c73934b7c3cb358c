package cn.mibetia.supersdk.open;

/** 支付结果监听 */
public interface SuperPayListener {

    void onComplete();

    void onCancel();

    void onFail(String message);
}
