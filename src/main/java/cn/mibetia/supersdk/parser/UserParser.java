/*
 * Produces TokenInfo from an accepted reply, leaving decoding, status handling and callbacks to
 * BaseParser.parse.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.TokenInfo;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class UserParser extends BaseParser<TokenInfo> {
    private static final String TAG = LogUtil.makeLogTag("UserParser");

    public UserParser(Context context, int requestCode, ParserCallback<TokenInfo> callback) {
        super(context, requestCode, callback);
    }

    /**
     * The tag is JniLib1603089280.cL's result for this parser and 113, cast to String.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 113});
    }

    @Override
    protected TokenInfo parseResponse(JSONObject json) throws JSONException {
        return parseUser(json);
    }

    /**
     * Declares no checked exceptions, but parse's catch covers anything thrown here and answers
     * with SERVER_BUSY.
     */
    protected TokenInfo parseUser(JSONObject json) {
        return (TokenInfo) JniLib1603089280.cL(new Object[]{this, json, 114});
    }

}
