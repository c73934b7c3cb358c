package com.altario.open;

/** 初始化结果监听 */
public interface InitListener {
    void onSuccess();
}
