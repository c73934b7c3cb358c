/*
 * Groups the SDK's own payment flow as static calls. These cover setup and release, request
 * signing, launching a payment by type, order or callback, opening a pay page, and querying
 * results, pay lists and support. Each call forwards its arguments plus a routine number to
 * JniLib1603089280. Methods that return a value either cast the result to String or return the
 * boolean from cZ directly.
 */
package cn.mibetia.supersdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.bean.PayListData;
import cn.mibetia.supersdk.bean.PayOrder;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

/**
 * Native支付管理器
 *
 * 方法实现位于原生层，参数数组末尾的数字为原生方法编号。
 */
public class NativePayManager {
    
    /**
     * This is computed once when the class is initialised, so LogUtil must load before any method
     * here can run.
     */
    private static final String TAG = LogUtil.makeLogTag("NativePayManager");
    
    /**
     * These are compile-time constants, so classes that reference them get the values inlined and
     * must be recompiled if the values change.
     */
    public static final int payModuleNumber = 666;
    public static final String payModuleKey = "1246";
    
    public static void init(Context context) {
        JniLib1603089280.cV(new Object[]{context, 1003});
    }
    
    public static String buildSign(String params, long timestamp) {
        // The timestamp is boxed as a Long next to params. The result is cast to String, so null
        // passes through and any other type throws ClassCastException.
        return (String) JniLib1603089280.cL(new Object[]{params, timestamp, 1004});
    }
    
    public static void onActivityResult(Activity activity,
                                        int requestCode,
                                        int resultCode,
                                        Intent data,
                                        int callbackCode) {
        // All five values, the Activity result triple plus callbackCode, reach routine 1005 in
        // declaration order.
        JniLib1603089280.cV(new Object[]{activity, requestCode, resultCode, data, callbackCode, 1005});
    }
    
    public static void launchPay(Activity activity, String payData, int payType) {
        JniLib1603089280.cV(new Object[]{activity, payData, payType, 1006});
    }
    
    /**
     * Unlike pay, this takes an explicit payType and an existing OrderData instead of a result
     * callback.
     */
    public static void payWithOrder(Context context, int payType, PayOrder payInfo, OrderData orderData) {
        JniLib1603089280.cV(new Object[]{context, payType, payInfo, orderData, 1007});
    }
    
    public static void pay(Context context, PayOrder payInfo, ResultCallback<OrderData> callback) {
        JniLib1603089280.cV(new Object[]{context, payInfo, callback, 1008});
    }

    /**
     * This private URL check returns the boolean from cZ without any conversion.
     */
    private static boolean checkPayUrl(String payUrl){
        return JniLib1603089280.cZ(new Object[]{payUrl, 1009});
    }
    
    public static void openPayPage(Activity activity, String payUrl) {
        JniLib1603089280.cV(new Object[]{activity, payUrl, 1010});
    }
    
    public static void queryPayResult(Context context, String orderId) {
        JniLib1603089280.cV(new Object[]{context, orderId, 1011});
    }

    public static void queryPayList(Context context, ResultCallback<PayListData> callback) {
        JniLib1603089280.cV(new Object[]{context, callback, 1012});
    }
    
    public static boolean isSupported(Context context) {
        return JniLib1603089280.cZ(new Object[]{context, 1013});
    }
    
    private static boolean isInitialized(Context context) {
        return JniLib1603089280.cZ(new Object[]{context, 1014});
    }
    
    public static void release(Context context) {
        JniLib1603089280.cV(new Object[]{context, 1015});
    }
}
