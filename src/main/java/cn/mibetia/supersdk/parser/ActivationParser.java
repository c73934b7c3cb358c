/*
 * Builds ActivationData from a reply whose status BaseParser.parse has already accepted; parse
 * also does the decoding and runs every callback.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.ActivationData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationParser extends BaseParser<ActivationData> {
    private static final String TAG = LogUtil.makeLogTag("ActivationParser");

    public ActivationParser(Context context, int requestCode, ParserCallback<ActivationData> callback) {
        super(context, requestCode, callback);
    }

    /**
     * Returns what JniLib1603089280.cL yields for this parser and the literal 107, cast to String.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 107});
    }

    @Override
    protected ActivationData parseResponse(JSONObject json) throws JSONException {
        return parseActivation(json);
    }

    /**
     * Any exception here, a failed cast included, is caught in parse and reported as SERVER_BUSY.
     */
    protected ActivationData parseActivation(JSONObject json) {
        return (ActivationData) JniLib1603089280.cL(new Object[]{this, json, 108});
    }
}
