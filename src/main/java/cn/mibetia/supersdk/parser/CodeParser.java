/*
 * Builds CodeData from a reply already accepted by BaseParser.parse, which handles the decoding,
 * the status check and all callbacks.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.CodeData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeParser extends BaseParser<CodeData> {
    private static final String TAG = LogUtil.makeLogTag("CodeParser");

    public CodeParser(Context context, int requestCode, ParserCallback<CodeData> callback) {
        super(context, requestCode, callback);
    }

    /**
     * The tag is JniLib1603089280.cL's result for this parser and the literal 109; parse calls
     * getTag before its try block, so anything thrown here leaves parse with no callback.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 109});
    }

    @Override
    protected CodeData parseResponse(JSONObject json) throws JSONException {
        return parseCode(json);
    }

    protected CodeData parseCode(JSONObject json) {
        return (CodeData) JniLib1603089280.cL(new Object[]{this, json, 110});
    }
}
