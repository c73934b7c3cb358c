package cn.mibetia.supersdk.open;

/** 简单回调 */
public interface SimpleCallback<T> {

    void callback(T result);
}
