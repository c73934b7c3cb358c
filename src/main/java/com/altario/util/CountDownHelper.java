package com.altario.util;

/**
 * 倒计时回调定义, 倒计时由 {@link CountdownManager} 驱动
 */
public class CountDownHelper {

    /**
     * 倒计时监听
     * 每秒的回调在各页面中名称不同(onTick / onCountdownTick / onCountDownTick), 实现其中一个即可
     */
    public interface CountDownListener {
        /** 开始计时前 */
        void onPrepare();

        default void onTick(int second) {
            onCountdownTick(second);
        }

        default void onCountdownTick(int second) {
            onCountDownTick(second);
        }

        default void onCountDownTick(int second) {
        }

        /** 计时结束或被停止 */
        void onFinish();
    }
}
