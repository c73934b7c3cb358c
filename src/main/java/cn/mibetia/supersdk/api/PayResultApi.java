/*
 * Queries the outcome of a payment order, with the result typed as PayResult through BaseApi. The
 * constructor hands context, request code and callback to the base class, then passes the order
 * id, pay type and timestamp to init. Every other member passes this and its arguments to a
 * JniLib1603089280 entry point with a trailing integer that picks the routine, so the behaviour of
 * each is set by that call rather than in Java.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import java.util.Map;

/**
 * 交易订单查询
 */
public class PayResultApi extends BaseApi<PayResult> {
    private Map<String, String> map;

    private int retryCount;
    private String orderId;
    private long timestamp;
    private int payType;

    private static final String TAG = LogUtil.makeLogTag("PayResultApi");

    public PayResultApi(Context context, int requestCode, String orderId,
                        int payType, long timestamp, ResultCallback<PayResult> callback) {
        super(context, requestCode, callback);
        // init runs only after super returns, so the base class is already set up when the order
        // details are handed over.
        init(orderId, payType, timestamp);
    }

    private void setRequestTime(long requestTime) {
        JniLib1603089280.cV(new Object[]{this, requestTime, 81});
    }

    private void init(String orderId, int payType, long request) {
        JniLib1603089280.cV(new Object[]{this, orderId, payType, request, 82});
    }

    /**
     * The delay is taken directly from cJ, the entry point whose return type is long.
     */
    private long computeDelay(int retryCount) {
        return JniLib1603089280.cJ(new Object[]{this, retryCount, 83});
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 76});
    }

    @Override
    protected BaseParser<PayResult> getParser() {
        // The cast is to raw BaseParser, so the PayResult type argument is not checked when the
        // parser is returned.
        return (BaseParser) JniLib1603089280.cL(new Object[]{this, 77});
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 78});
    }

    @Override
    protected void handleSuccess(PayResult result) {
        JniLib1603089280.cV(new Object[]{this, result, 79});
    }

    @Override
    public void setParams(Map<String, String> params) {
        JniLib1603089280.cV(new Object[]{this, params, 80});
    }
}
