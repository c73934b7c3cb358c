package cn.mibetia.supersdk.open;

/** 结果回调 */
public interface Callback2<T> {

    void onFinished(T result);

    void onFail(String message);
}
