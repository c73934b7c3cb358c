/*
 * Builds a CollectResult from a reply whose status BaseParser.parse has already found successful;
 * decoding and callbacks stay in the base class.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraCollectParser extends BaseParser<CollectResult> {
    private static final String TAG = LogUtil.makeLogTag("ExtraCollectParser");

    public ExtraCollectParser(Context context, int requestCode, ParserCallback<CollectResult> callback) {
        super(context, requestCode, callback);
    }

    /**
     * Returns the String cast of JniLib1603089280.cL called with this parser and the literal 115.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 115});
    }

    @Override
    protected CollectResult parseResponse(JSONObject json) throws JSONException {
        return parseExtraCollect(json);
    }

    /**
     * A JSONException or a failed cast from here is caught in parse and sent to onError as
     * SERVER_BUSY.
     */
    protected CollectResult parseExtraCollect(JSONObject json) throws JSONException {
        return (CollectResult) JniLib1603089280.cL(new Object[]{this, json, 116});
    }

}
