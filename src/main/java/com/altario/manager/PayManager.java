/*
 * Static helpers that run the payment flow. Each load or submit method passes a request to SdkApi
 * and re-posts its success or error through SdkContext.runOnUiThread, so callers get results on
 * the UI thread. An empty error message is replaced by the ErrorMessages text for that code. The
 * two chained methods submit a payment first and only query the order once the PayOrder comes
 * back. Payment is then handed to WebPayActivity, to an app reached through an ACTION_VIEW intent,
 * or to the Alipay PayTask on a worker thread. The Alipay result, the WeChat fallback dialog and
 * handlePayResult all end in handlePaySuccess, handlePayCancel or handlePayFail; cancel and fail
 * share a one-shot pay_no_callback preference.
 */
package com.altario.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.altario.activity.PayFinishActivity;
import com.altario.activity.WebPayActivity;
import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.AccountInfo;
import com.altario.bean.BillInfo;
import com.altario.bean.OrderResult;
import com.altario.bean.PayListData;
import com.altario.bean.PayOrder;
import com.altario.bean.PayRequest;
import com.altario.bean.VoucherBalanceData;
import com.altario.bean.VoucherListData;
import com.altario.error.ErrorMessages;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.CaptureUtils;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;
import com.altario.util.StringUtils;
import com.altario.view.SDKDialog;

import java.util.Map;

public class PayManager {
    private static final String TAG = Logger.makeTag("PayManager");

    /**
     * Request code that handlePayResult checks first. A result that arrives under this code goes
     * straight to the success path, whatever the resultCode or Intent.
     */
    public static final int payRequestCode = 0x29A;

    /**
     * Relays SdkApi.queryPayList. When callback is null, both success and error are dropped
     * without any signal to the caller.
     */
    public static void loadPayList(Context context, ResultCallback<PayListData> callback) {
        SdkApi.queryPayList(context, new ResultCallback<PayListData>() {
            @Override
            public void onSuccess(PayListData result) {
                handleSuccess(result);
            }
            // The result parameter is captured by the Runnable, so it must stay effectively final.
            // Posting it keeps the caller's callback off whatever thread SdkApi answers on.
            private void handleSuccess(PayListData data){
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If msg is empty by StringUtils.isEmpty, the text comes from
                            // ErrorMessages for errorCode. A non-empty server message passes
                            // through unchanged, even if it differs from the local text.
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Relays SdkApi.queryBindInfo and hands back its OrderResult. The UI-thread relay and
     * null-callback handling are the same as in loadPayList.
     */
    public static void loadPayOptions(Context context, ResultCallback<OrderResult> callback) {
        SdkApi.queryBindInfo(context, new ResultCallback<OrderResult>() {
            @Override
            public void onSuccess(OrderResult result) {
                handleSuccess(result);
            }
            private void handleSuccess(OrderResult orderResult){
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(orderResult);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Relays SdkApi.queryProducts, whose result type is VoucherBalanceData. That is the same type
     * returned by the order query in loadPayResultByOrder.
     */
    public static void loadPayChannels(Context context, ResultCallback<VoucherBalanceData> callback) {
        SdkApi.queryProducts(context, new ResultCallback<VoucherBalanceData>() {
            @Override
            public void onSuccess(VoucherBalanceData result) {
                handleSuccess(result);
            }
            private void handleSuccess(VoucherBalanceData balance){
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(balance);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Relays SdkApi.queryAccountInfo and delivers the AccountInfo unchanged on the UI thread.
     */
    public static void loadPayConfig(Context context, ResultCallback<AccountInfo> callback) {
        SdkApi.queryAccountInfo(context, new ResultCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo result) {
                handleSuccess(result);
            }
            private void handleSuccess(AccountInfo info){
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(info);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Relays SdkApi.queryVoucherList and delivers the VoucherListData unchanged on the UI thread.
     */
    public static void loadVoucherList(Context context, ResultCallback<VoucherListData> callback) {
        SdkApi.queryVoucherList(context, new ResultCallback<VoucherListData>() {
            @Override
            public void onSuccess(VoucherListData result) {
                handleSuccess(result);
            }
            private void handleSuccess(VoucherListData data){
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * orderStatus is passed to SdkApi.queryBill unchanged.
     */
    public static void loadPayStatus(Context context, int orderStatus, ResultCallback<BillInfo> resultCallback) {
        SdkApi.queryBill(context, orderStatus, new ResultCallback<BillInfo>() {
            @Override
            public void onSuccess(final BillInfo result) {
                // Unlike the error branch, this success branch calls resultCallback without a null
                // check, so callers need to pass a non-null callback.
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String msg) {
                if(resultCallback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * The request is logged through its string form before SdkApi.pay runs. As in loadPayStatus,
     * the success branch calls the callback without a null check.
     */
    public static void submitPay(Context context, PayRequest request, ResultCallback<PayOrder> callback) {
        Logger.log(TAG, "pay: %s", request);
        SdkApi.pay(context, request, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(final PayOrder result) {
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Chains two server calls and gives the caller a VoucherBalanceData, not the PayOrder. The
     * order query starts only after SdkApi.pay succeeds. An error from either step reaches the
     * same callback.
     */
    public static void submitPayAndLoadResult(final Context context, final PayRequest request,
                                              final ResultCallback<VoucherBalanceData> callback) {
        submitPay(context, request, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                // submitPay has already posted this onSuccess to the UI thread. The order query is
                // keyed by the new order id together with the token carried in the original
                // request.
                loadPayResultByOrder(context, result.getOrderId(), request.getToken(), callback);
            }

            @Override
            public void onError(final int errorCode, final String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only pay-step errors arrive here. The order query's errors go
                            // through loadPayResultByOrder's own relay.
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Queries one order by id and token through SdkApi.queryOrder. It is private because it is
     * reached only through submitPayAndLoadResult.
     */
    private static void loadPayResultByOrder(Context context, String order, String token, ResultCallback<VoucherBalanceData> callback) {
        SdkApi.queryOrder(context, order, token, new ResultCallback<VoucherBalanceData>() {
            @Override
            public void onSuccess(VoucherBalanceData result) {
                handleSuccess(result);
            }
            private void handleSuccess(VoucherBalanceData balance){
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(balance);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fixed-mode shortcut: startWebPay receives the mode value 2 and passes it to WebPayActivity
     * unchanged.
     */
    public static void startWebPayMode2(Context context, PayRequest request, PayOrder order) {
        startWebPay(context, 2, request, order);
    }

    /**
     * Fixed-mode shortcut that passes mode 1 through startWebPay.
     */
    public static void startWebPayMode1(Context context, PayRequest request, PayOrder order) {
        startWebPay(context, 1, request, order);
    }

    /**
     * Fixed-mode shortcut that passes mode 0 through startWebPay.
     */
    public static void startWebPayMode0(Context context, PayRequest request, PayOrder order) {
        startWebPay(context, 0, request, order);
    }

    /**
     * Takes the product name from the request, and the URL, pay data, extra data, order id and
     * method from the order, then starts WebPayActivity with them. request.getProduct() is
     * dereferenced, so the request needs a product.
     */
    public static void startWebPay(Context context, int mode, PayRequest request,
                                   PayOrder order) {
        WebPayActivity.start(context, mode, request.getProduct().getName(), order.getUrl(),
                order.getPayData(), order.getExtraData(), order.getOrderId(), order.getMethod());
    }
    /**
     * 调用Ali支付宝H5网页支付模式
     */
    public static void startAliPayWap(final Activity activity, final String param) {
        Logger.log(TAG, "doAliPay_Wap2SDK: param: %s", param);
        // A null or finishing activity makes the call a no-op. No outcome handler runs in that
        // case.
        if (activity != null && !activity.isFinishing()) {
            // param is treated as a full URI and opened with a generic ACTION_VIEW, so whichever
            // installed app claims it will handle it.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param));
            // If no installed activity matches the URI, the method returns silently and neither
            // failure nor cancel is reported.
            if (isIntentResolvable(activity, intent)) {
                // The launch is posted with runOnUiThread, so this method can be called from a
                // background thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * 调用原生支付宝SDK支付
     */
    public static void payWithAliSdk(final Activity activity, final String orderInfo) {
        // PayTask.payV2 blocks until the user finishes, so the whole exchange runs on a new Thread
        // and not on the caller's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Logger.log(TAG, "doAliPay_SDK: orderInfo = %s", orderInfo);
                PayTask alipay = new PayTask(activity);
                Logger.log(TAG, "doAliPay_SDK: alipay_version = %s", alipay.getVersion());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logger.log(TAG, "doAliPay_SDK: result = %s", result.toString());
                // A null or empty result map counts as failure, the same as any status code not
                // matched below.
                if (result != null && result.size() > 0) {
                    String resultStatus = result.get("resultStatus");
                    if (resultStatus.equals("9000")) {// 支付成功
                        // The handlers receive the application context, which stays valid after
                        // the activity is finished at the end of this Runnable.
                        handlePaySuccess(activity.getApplicationContext());
                    } else if (resultStatus.equals("6001")) {// 支付取消
                        handlePayCancel(activity.getApplicationContext());
                    } else {// 支付失败
                        handlePayFail(activity.getApplicationContext());
                    }
                } else {
                    handlePayFail(activity.getApplicationContext());
                }
                // Runs after every branch, so the activity always closes once the Alipay call
                // returns, whatever the outcome.
                activity.finish();
            }
        };
        new Thread(payRunnable).start();
    }
    /**
     * 调用微信支付H5网页支付模式
     */
    public static void startWechatPayWap(final Activity act, final String param, final int requestCode) {
        Logger.log(TAG, "doWechatPay_Wap: param: %s", param);
        // Returns without calling any outcome handler when act is null or already finishing.
        if (act == null || act.isFinishing()) {
            return;
        }
        // Both the resolve check and the launch run on the UI thread, because the fallback branch
        // shows a dialog.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param));
                if (isIntentResolvable(act, intent)) {
                    // The outcome comes back to act's onActivityResult under the caller's
                    // requestCode.
                    act.startActivityForResult(intent, requestCode);
                } else {
                    // No app can open the URI, so a dialog explains the failure. Pressing its
                    // button dismisses it, reports failure through handlePayFail (which
                    // pay_no_callback can suppress) and finishes act.
                    SDKDialog.show(act, ResourceUtils.getString(act, "my_wechat_pay_fail"),
                            ResourceUtils.getString(act, "my_close"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handlePayFail(act);
                                    act.finish();
                                }
                            });
                }
            }
        });
    }
    /**
     * True when at least one activity matches the intent. The query uses no flags.
     */
    private static boolean isIntentResolvable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Sends payUserPWD to SdkApi.verifyPassword. Success carries a Void, so the callback only
     * learns that the check passed.
     */
    public static void sendPayNotification(Context context, String payUserPWD, ResultCallback<Void> callback) {
        SdkApi.verifyPassword(context, payUserPWD, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void result) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                }
            }

            @Override
            public void onError(final int errorCode, final String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the game id, out trade number and token to SdkApi.queryOrderStatus in that order.
     */
    public static void loadOrderByParams(Context context, String argGameId, String outTradeNo, String argToken, ResultCallback<OrderResult> callback) {
        SdkApi.queryOrderStatus(context, argGameId, outTradeNo, argToken, new ResultCallback<OrderResult>() {
            @Override
            public void onSuccess(OrderResult result) {
                handleSuccess(result);
            }
            private void handleSuccess(OrderResult orderResult){
                if(callback !=null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(orderResult);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Submits the payment, then queries the order status. The caller gets an OrderResult rather
     * than the PayOrder.
     */
    public static void submitPayAndLoadOrder(final Context context, final PayRequest request,
                                              final String argToken, final ResultCallback<OrderResult> callback) {
        submitPay(context, request, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder result) {
                // Positional mapping into loadOrderByParams: the returned order id fills
                // argGameId, argToken fills outTradeNo, and request.getToken() fills argToken.
                loadOrderByParams(context, result.getOrderId(), argToken, request.getToken(), new ResultCallback<OrderResult>() {
                    @Override
                    public void onSuccess(OrderResult result) {
                        handleSuccess(result);
                    }

                    // loadOrderByParams already posts to the UI thread. This relay posts the
                    // callback to the UI thread a second time.
                    private void handleSuccess(OrderResult orderResult){
                        if(callback !=null){
                            SdkContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(orderResult);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if(callback != null){
                            SdkContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                                }
                            });
                        }
                    }
                });
            }

            // Pay-step failures reach the same callback as order-query failures.
            @Override
            public void onError(final int errorCode, final String msg) {
                if(callback != null){
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(errorCode, StringUtils.isEmpty(msg)?ErrorMessages.getMessage(context,errorCode):msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns an activity result into one of the three outcomes and finishes the activity on every
     * path. resultCode is never read. Outside payRequestCode, the pay_result string extra decides
     * the outcome: "success" in any case means success, "cancel" means cancel with a toast, and
     * anything else, including a missing extra, means failure with a toast.
     */
    public static void handlePayResult(Activity activity, int requestCode, int resultCode, final Intent data) {
        if (requestCode == payRequestCode) {
            handlePaySuccess(activity);
            activity.finish();
        }else{
            if(data != null){
                String result = data.getExtras().getString("pay_result");
                if ("success".equalsIgnoreCase(result)) {
                    handlePaySuccess(activity);
                } else if ("cancel".equalsIgnoreCase(result)) {
                    handlePayCancel(activity);
                    CaptureUtils.showToast(activity, ResourceUtils.getString(activity, "my_pay_cancel"));
                }else {
                    handlePayFail(activity);
                    CaptureUtils.showToast(activity, ResourceUtils.getString(activity, "my_pay_fail"));
                }
            }else{
                // A null Intent counts as failure, and no toast is shown.
                handlePayFail(activity);
            }
            activity.finish();
        }
    }

    /**
     * pay_no_callback is a one-shot suppression flag. When it is true, it is reset to false and
     * the SdkCore cancel callback is skipped. Example: with the flag true, the first cancel clears
     * it and returns, and a second cancel reaches SdkCore.callbackPayCancel.
     */
    public static void handlePayCancel(Context context){
        if(PrefsHelper.getInstance(context).get("pay_no_callback", new Boolean[]{false})){
            PrefsHelper.getInstance(context).put("pay_no_callback", false);
            return;
        }
        SdkCore.getInstance().callbackPayCancel();
    }

    public static void handlePayFail(Context context){
        // Reads the same flag as handlePayCancel, through the application context. Because the two
        // handlers share it, one suppression is used up by whichever outcome comes first.
        if(PrefsHelper.getInstance(context.getApplicationContext()).get("pay_no_callback", new Boolean[]{false})){
            PrefsHelper.getInstance(context.getApplicationContext()).put("pay_no_callback", false);
            return;
        }
        SdkCore.getInstance().callbackPayFail();
    }

    /**
     * Success ignores pay_no_callback and makes no SdkCore callback here. It only starts
     * PayFinishActivity from the given context.
     */
    public static void handlePaySuccess(Context context){
        PayFinishActivity.start(context);
    }

}
