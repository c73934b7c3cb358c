/*
 * Builds PayListData for a successful reply and holds two boolean helpers over PayType values,
 * both answered by JniLib1603089280.cZ; BaseParser.parse runs the rest.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.PayListData;
import cn.mibetia.supersdk.bean.PayType;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayListParser extends BaseParser<PayListData> {
    private static final String TAG = LogUtil.makeLogTag("PayListParser");

    public PayListParser(Context context, int requestCode, ParserCallback<PayListData> callback) {
        super(context, requestCode, callback);
    }

    /**
     * The String cast of JniLib1603089280.cL's result for this parser and 123.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 123});
    }

    @Override
    protected PayListData parseResponse(JSONObject json) throws JSONException {
        return parsePayList(json);
    }

    protected PayListData parsePayList(JSONObject json) throws JSONException {
        return (PayListData) JniLib1603089280.cL(new Object[]{this, json, 124});
    }

    /**
     * Returns the boolean from JniLib1603089280.cZ for this parser, the given type and 125, with
     * no Java-side check of the type.
     */
    private boolean isSupported(PayType type) {
        return JniLib1603089280.cZ(new Object[]{this, type, 125});
    }

    /**
     * Passes the list, the type and 126 to JniLib1603089280.cZ and returns its boolean; a null
     * list or type is passed on as is.
     */
    private boolean containsType(List<PayType> listPayType, PayType payType) {
        return JniLib1603089280.cZ(new Object[]{this, listPayType, payType, 126});
    }

}
