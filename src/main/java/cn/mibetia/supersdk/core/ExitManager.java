/*
 * Manages the exit flow behind a single instance obtained through getInstance. Every step, public
 * or private, hands this instance and its arguments to JniLib1603089280 under its own routine
 * number. The two int constants STATE_IDLE (0) and STATE_EXITING (1) are declared next to the int
 * state parameter that notifyExit, canExit and doExit take.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.open.SimpleCallback;

import com.bangcle.andJni.JniLib1603089280;

/**
 * 退出管理器
 *
 * 方法实现位于原生层，参数数组末尾的数字为原生方法编号。
 */
public class ExitManager {

    private static ExitManager instance;
    static SimpleCallback<Void> exitCallback;

    // 状态常量
    private static final int STATE_IDLE = 0;
    private static final int STATE_EXITING = 1;

    /**
     * A private constructor stops other classes from creating instances, so getInstance is the way
     * in.
     */
    private ExitManager() {
    }

    public static ExitManager getInstance() {
        return (ExitManager) JniLib1603089280.cL(new Object[]{1021});
    }

    public void exit(Context context, SimpleCallback<Void> callback) {
        JniLib1603089280.cV(new Object[]{this, context, callback, 1016});
    }

    public void exitWithCallback(Context context, SimpleCallback<Void> callback) {
        JniLib1603089280.cV(new Object[]{this, context, callback, 1017});
    }

    public void onFinish() {
        JniLib1603089280.cV(new Object[]{this, 1018});
    }

    private void notifyExit(Context context, int state, SimpleCallback<Void> callback) {
        JniLib1603089280.cV(new Object[]{this, context, state, callback, 1019});
    }

    private boolean canExit(Context context, int state) {
        return JniLib1603089280.cZ(new Object[]{this, context, state, 1020});
    }

    private void doExit(Context context, int state) {
        JniLib1603089280.cV(new Object[]{this, context, state, 1022});
    }
}
