/*
 * Static entry points for requests, a default config lookup and a connectivity check, each packing
 * its arguments plus a fixed integer into an Object array for JniLib1603089280. The request
 * methods return void, so callers get results only from the ResultCallback they pass in.
 * getDefaultConfig casts what cL returns, and isOnline returns cZ's boolean as is.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.CodeData;
import cn.mibetia.supersdk.bean.ConfigBean;
import cn.mibetia.supersdk.bean.TokenInfo;

import com.bangcle.andJni.JniLib1603089280;

public class RequestUtil {
    /**
     * Package-visible bridges that let other classes in this package reach the private
     * dispatchError and dispatchSuccess.
     */
    static void access$1200(ResultCallback callback, int code, String message) {
        dispatchError(callback, code, message);
    }

    static void access$1300(ResultCallback callback, Object value) {
        dispatchSuccess(callback, value);
    }

    /**
     * Like every request method here, the array ends with the callback and then the method's own
     * integer.
     */
    public static void fetchBean(Context context, String userId, String orderId, String serverId, ResultCallback<TokenInfo> innerCallback) {
        JniLib1603089280.cV(new Object[]{context, userId, orderId, serverId, innerCallback, 791});
    }

    public static void fetchPage(Context context, String taskId,
                                 String userId, String source, int page,
                                 ResultCallback<CodeData> callback) {
        // page is autoboxed to Integer when stored in the Object array.
        JniLib1603089280.cV(new Object[]{context, taskId, userId, source, page, callback, 795});
    }
    public static void fetchDetail(Context context, String taskId,
                                   String userId, String source, final ResultCallback<TokenInfo> callback) {
        JniLib1603089280.cV(new Object[]{context, taskId, userId, source, callback, 796});
    }

    public static void submitAction(Context context, String taskId,
                                    String userId, String source, final ResultCallback<Void> callback) {
        JniLib1603089280.cV(new Object[]{context, taskId, userId, source, callback, 797});
    }

    public static void postAction(Context context, String taskId,
                                  String userId, String source, String action, final ResultCallback<Void> callback) {
        JniLib1603089280.cV(new Object[]{context, taskId, userId, source, action, callback, 792});
    }

    public static ConfigBean getDefaultConfig() {
        // Throws ClassCastException if cL returns something other than a ConfigBean; a null result
        // is returned unchanged.
        return (ConfigBean) JniLib1603089280.cL(new Object[]{798});
    }
    public static boolean isOnline(Context context) {
        return JniLib1603089280.cZ(new Object[]{context, 799});
    }
    private static void dispatchError(final ResultCallback callback, final int code, final String message) {
        JniLib1603089280.cV(new Object[]{callback, code, message, 793});
    }
    private static <T> void dispatchSuccess(final ResultCallback<T> callback, final T value) {
        JniLib1603089280.cV(new Object[]{callback, value, 794});
    }
}
