package com.altario.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 验证码倒计时(全局单例, 页面切换后重新注册监听可继续显示剩余秒数)
 */
public class CountdownManager {
    private static final CountdownManager INSTANCE = new CountdownManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownHelper.CountDownListener listener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                finish();
                return;
            }
            if (listener != null) {
                listener.onTick(remaining);
            }
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    public static CountdownManager getInstance() {
        return INSTANCE;
    }

    /** 开始 seconds 秒倒计时 */
    public void start(int seconds, CountDownHelper.CountDownListener l) {
        handler.removeCallbacks(tick);
        listener = l;
        remaining = seconds;
        if (listener != null) {
            listener.onPrepare();
        }
        tick.run();
    }

    /** 注册监听, 正在计时时立即显示剩余秒数 */
    public void register(CountDownHelper.CountDownListener l) {
        listener = l;
        if (remaining > 0 && listener != null) {
            listener.onPrepare();
            listener.onTick(remaining);
        }
    }

    public void attach(CountDownHelper.CountDownListener l) {
        register(l);
    }

    public void addListener(CountDownHelper.CountDownListener l) {
        register(l);
    }

    /** 停止计时并回调 onFinish */
    public void cancel() {
        handler.removeCallbacks(tick);
        finish();
    }

    public void stop() {
        cancel();
    }

    private void finish() {
        remaining = 0;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
