/*
 * Produces InitData from an accepted reply; BaseParser.parse does the decoding, the status branch
 * and the callbacks around it.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.InitData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class InitParser extends BaseParser<InitData> {
    private static final String TAG = LogUtil.makeLogTag("InitParser");

    public InitParser(Context context, int requestCode, ParserCallback<InitData> callback) {
        super(context, requestCode, callback);
    }

    /**
     * JniLib1603089280.cL receives this parser and 119 in an Object array, and its result is cast
     * to String.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 119});
    }

    @Override
    protected InitData parseResponse(JSONObject json) throws JSONException {
        return parseInit(json);
    }

    /**
     * Declares no checked exception, yet anything it throws is still caught in parse and reported
     * as SERVER_BUSY.
     */
    protected InitData parseInit(JSONObject json) {
        return (InitData) JniLib1603089280.cL(new Object[]{this, json, 120});
    }
}
