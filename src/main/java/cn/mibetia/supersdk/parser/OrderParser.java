/*
 * Maps a successful reply to OrderData; every step before and after that runs in BaseParser.parse.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser extends BaseParser<OrderData> {
    private static final String TAG = LogUtil.makeLogTag("OrderParser");

    public OrderParser(Context context, int requestCode, ParserCallback<OrderData> callback) {
        super(context, requestCode, callback);
    }

    /**
     * Cast of JniLib1603089280.cL's result for this parser and 121; a non-String result throws
     * ClassCastException before parse's try block.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 121});
    }

    @Override
    protected OrderData parseResponse(JSONObject json) throws JSONException {
        return parseOrder(json);
    }

    /**
     * Exceptions from here fall into parse's catch, so the caller sees only onError with
     * SERVER_BUSY, while the cause is only logged.
     */
    protected OrderData parseOrder(JSONObject json) throws JSONException {
        return (OrderData) JniLib1603089280.cL(new Object[]{this, json, 122});
    }

}
