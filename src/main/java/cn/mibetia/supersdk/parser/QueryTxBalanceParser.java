/*
 * Yields a TxBalance for a successful reply; URL decoding, the status branch and the callbacks
 * happen in BaseParser.parse.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.channel.open.TxBalance;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询Tx余额解析
 */
public class QueryTxBalanceParser extends BaseParser<TxBalance> {
    private static final String TAG = LogUtil.makeLogTag("QueryTxBalanceParser");

    public QueryTxBalanceParser(Context context, int requestCode, ParserCallback<TxBalance> callback) {
        super(context, requestCode, callback);
    }

    /**
     * Returns JniLib1603089280.cL's result for this parser and 133, cast to String.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 133});
    }

    @Override
    protected TxBalance parseResponse(JSONObject json) throws JSONException {
        return parseTxBalance(json);
    }

    /**
     * Whatever object comes back is passed to onSuccess as is, null included; a wrong type throws
     * ClassCastException, which parse reports as SERVER_BUSY.
     */
    protected TxBalance parseTxBalance(JSONObject json) throws JSONException {
        return (TxBalance) JniLib1603089280.cL(new Object[]{this, json, 134});
    }
}
