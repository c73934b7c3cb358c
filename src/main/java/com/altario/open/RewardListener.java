package com.altario.open;

/** 绑定/实名奖励监听 */
public interface RewardListener {
    void onCompleted();

    void onFail(String message);
}
