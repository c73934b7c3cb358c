package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.ActivationData;
import cn.mibetia.supersdk.bean.InitData;

import com.bangcle.andJni.JniLib1603089280;

public class CallbackDispatcher {
    static void access$1200(ResultCallback callback, int code, String message) {
        notifyFailure(callback, code, message);
    }

    static void access$1300(ResultCallback callback, Object value) {
        notifySuccess(callback, value);
    }

    public static void fetchConfig(Context context, ResultCallback<ActivationData> callback) {
        Object[] args = new Object[]{context, callback, 993};
        JniLib1603089280.cV(args);
    }

    public static void initSdk(Context context, boolean forceInit, ResultCallback<InitData> callback) {
        Object[] args = new Object[]{context, forceInit, callback, 994};
        JniLib1603089280.cV(args);
    }

    private static void notifyFailure(ResultCallback callback, int code, String message) {
        Object[] args = new Object[]{callback, code, message, 995};
        JniLib1603089280.cV(args);
    }

    private static <T> void notifySuccess(ResultCallback<T> callback, T value) {
        Object[] args = new Object[]{callback, value, 996};
        JniLib1603089280.cV(args);
    }
}
