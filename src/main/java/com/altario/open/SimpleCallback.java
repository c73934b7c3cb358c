package com.altario.open;

/** 只关心结果的回调 */
public interface SimpleCallback<T> {
    void callback(T result);
}
