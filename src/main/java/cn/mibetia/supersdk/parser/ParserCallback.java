package cn.mibetia.supersdk.parser;

/** 解析结果回调 */
public interface ParserCallback<T> {

    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);
}
