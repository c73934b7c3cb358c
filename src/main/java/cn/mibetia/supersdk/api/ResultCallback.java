package cn.mibetia.supersdk.api;

/** 接口请求结果回调 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String message);
}
