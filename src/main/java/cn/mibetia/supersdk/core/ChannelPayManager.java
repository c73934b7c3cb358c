/*
 * Exposes channel in-app purchase operations as static entry points: starting a payment, checking
 * a result, submitting a Huawei purchase, querying products, clearing state, and reading or
 * setting pay info. Each packs its arguments, followed by a routine number, into one Object array
 * for JniLib1603089280. The access$1200 and access$1300 methods give package code a way to reach
 * the private notifyFailure and notifySuccess reporters.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.open.Callback;
import cn.mibetia.supersdk.open.PayInfo;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

/**
 * 渠道支付管理器 - 处理渠道内购支付逻辑
 *
 * 方法实现位于原生层，参数数组末尾的数字为原生方法编号。
 */
public class ChannelPayManager {

    private static String channelPayInfo;

    /**
     * Package-visible bridge that passes the callback, code and message unchanged to the private
     * notifyFailure.
     */
    static void access$1200(ResultCallback callback, int code, String message) {
        notifyFailure(callback, code, message);
    }

    /**
     * Package-visible bridge that hands the result unchanged to the private notifySuccess.
     */
    static void access$1300(ResultCallback callback, Object result) {
        notifySuccess(callback, result);
    }
    
    static void startPay(Context context, PayInfo payInfo,
                         String channelProductId, String userInfoJson, int channelType, ResultCallback<OrderData> callback) {
        // Only the element order of the array ties each value to its parameter, so reordering
        // these arguments changes what routine 1031 receives.
        JniLib1603089280.cV(new Object[]{context, payInfo, channelProductId, userInfoJson, channelType, callback, 1031});
    }

    private static void notifyFailure(final ResultCallback callback, final int code, final String message){
        JniLib1603089280.cV(new Object[]{callback, code, message, 1032});
    }

    private static <T>void notifySuccess(final ResultCallback<T> callback, final T result){
        JniLib1603089280.cV(new Object[]{callback, result, 1033});
    }
    
    static void checkPayResult(Context context, String transactionId, String outTransactionId,
                               int channelType, long fixTaskId, final Callback<PayResult> callback) {
        JniLib1603089280.cV(new Object[]{context, transactionId, outTransactionId, channelType, fixTaskId, callback, 1034});
    }
    
    static void clearPayState() {
        JniLib1603089280.cV(new Object[]{1035});
    }

    public static String getChannelPayInfo() {
        // The returned Object is cast to String: null passes through, and any other type throws
        // ClassCastException here.
        return (String) JniLib1603089280.cL(new Object[]{1036});
    }

    static void queryProductList(Context context, List<String> productIds, final Callback<List<ProductInfo>> callback) {
        JniLib1603089280.cV(new Object[]{context, productIds, callback, 1037});
    }

    static void setChannelPayInfo(String channelPayInfo) {
        JniLib1603089280.cV(new Object[]{channelPayInfo, 1038});
    }

    static void submitHuaweiPayResult(Context context,String transactionId,
                                      String extInfo, String purchaseData,String dataSignature, String productId, final Callback<Void> callback){
        JniLib1603089280.cV(new Object[]{context, transactionId, extInfo, purchaseData, dataSignature, productId, callback, 1039});
    }
}
