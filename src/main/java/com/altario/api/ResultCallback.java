package com.altario.api;

/** 结果触发回调 */
public interface ResultCallback<T>{
    /**
     * 成功结果回调
     * @param t 结果对象，可能为null
     */
    void onSuccess(T t);
    /**
     * 错误结果回调
     * @param resultCode 结果错误码
     */
    void onError(int resultCode, String resultMsg);
}
