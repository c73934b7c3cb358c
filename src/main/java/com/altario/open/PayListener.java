package com.altario.open;

/** 支付结果监听 */
public interface PayListener {
    void onSuccess();

    void onFail();

    void onCancel();
}
