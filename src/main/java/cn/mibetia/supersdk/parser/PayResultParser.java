/*
 * Produces a PayResult from an accepted reply; decoding, the status check and callbacks stay in
 * BaseParser.parse.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultParser extends BaseParser<PayResult> {
    private static final String TAG = LogUtil.makeLogTag("PayResultParser");

    public PayResultParser(Context context, int requestCode, ParserCallback<PayResult> callback) {
        super(context, requestCode, callback);
    }

    /**
     * Result of JniLib1603089280.cL for this parser and 127, cast to String; parse puts it in its
     * log lines.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 127});
    }

    @Override
    protected PayResult parseResponse(JSONObject json) throws JSONException {
        return parsePayResult(json);
    }

    /**
     * A null return is not rejected: parse hands it to onSuccess as the payment result.
     */
    protected PayResult parsePayResult(JSONObject json) {
        return (PayResult) JniLib1603089280.cL(new Object[]{this, json, 128});
    }
}
