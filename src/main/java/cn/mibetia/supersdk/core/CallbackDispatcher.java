/*
 * Exposes static entry points for fetching activation data and initializing the SDK, each
 * reporting back through a ResultCallback. Every method puts its arguments and a trailing integer
 * into an Object array and hands it to JniLib1603089280.cV, so no branching happens in Java here.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.ActivationData;
import cn.mibetia.supersdk.bean.InitData;

import com.bangcle.andJni.JniLib1603089280;

public class CallbackDispatcher {
    /**
     * Package-visible bridge to the private notifyFailure, passing callback, code and message
     * through unchanged.
     */
    static void access$1200(ResultCallback callback, int code, String message) {
        notifyFailure(callback, code, message);
    }

    /**
     * Package-visible bridge to the private notifySuccess; the raw types let any value through
     * without a compile-time check.
     */
    static void access$1300(ResultCallback callback, Object value) {
        notifySuccess(callback, value);
    }

    public static void fetchConfig(Context context, ResultCallback<ActivationData> callback) {
        JniLib1603089280.cV(new Object[]{context, callback, 993});
    }

    public static void initSdk(Context context, boolean forceInit, ResultCallback<InitData> callback) {
        // forceInit is autoboxed to Boolean when placed in the Object array.
        JniLib1603089280.cV(new Object[]{context, forceInit, callback, 994});
    }

    private static void notifyFailure(ResultCallback callback, int code, String message) {
        JniLib1603089280.cV(new Object[]{callback, code, message, 995});
    }

    private static <T> void notifySuccess(ResultCallback<T> callback, T value) {
        JniLib1603089280.cV(new Object[]{callback, value, 996});
    }
}
