/*
 * Yields a BalanceInfo for successful replies, leaving URL decoding, the status check and callback
 * dispatch to BaseParser.parse.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.BalanceInfo;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmParser extends BaseParser<BalanceInfo> {

    private static final String TAG = LogUtil.makeLogTag("FCMParser");

    public FcmParser(Context context, int requestCode, ParserCallback<BalanceInfo> callback) {
        super(context, requestCode, callback);
    }

    /**
     * The String cast of JniLib1603089280.cL's result, given this parser and 117.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 117});
    }

    @Override
    protected BalanceInfo parseResponse(JSONObject json) throws JSONException {
        return parseFcm(json);
    }

    /**
     * A null result is passed on unchanged and reaches the callback as onSuccess(null).
     */
    protected BalanceInfo parseFcm(JSONObject json) throws JSONException {
        return (BalanceInfo) JniLib1603089280.cL(new Object[]{this, json, 118});
    }

}
