/*
 * Handles replies where only the status matters; the typed result is Void, so success reaches the
 * callback as onSuccess(null).
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParser extends BaseParser<Void> {
    private static final String TAG = LogUtil.makeLogTag("CommonParser");

    public CommonParser(Context context, int requestCode, ParserCallback<Void> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 111});
    }

    @Override
    protected Void parseResponse(JSONObject json) throws JSONException {
        return parseCommon(json);
    }

    /**
     * Void has no instances, so the cast lets only null through; any other returned object throws
     * ClassCastException, which parse reports as SERVER_BUSY.
     */
    protected Void parseCommon(JSONObject json) {
        return (Void) JniLib1603089280.cL(new Object[]{this, json, 112});
    }
}
