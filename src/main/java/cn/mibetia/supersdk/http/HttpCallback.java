package cn.mibetia.supersdk.http;

/** 网络请求回调 */
public interface HttpCallback {
}
