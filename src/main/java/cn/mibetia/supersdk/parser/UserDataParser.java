/*
 * BaseParser subclass that turns a JSON response object into UserData. parseResponse delegates to
 * parseUser, which like getTag passes this and its input to cL and casts the result. The
 * constructor hands the context, request code and callback to BaseParser.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataParser extends BaseParser {
    /**
     * Built from the label "UserParser"; getTag returns a value from cL rather than this field.
     */
    private static final String TAG = LogUtil.makeLogTag("UserParser");

    @Override
    protected Object parseResponse(JSONObject jsonObject) throws JSONException {
        // parseUser is protected, so a subclass override of it is what this call runs.
        return parseUser(jsonObject);
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 135});
    }

    public UserDataParser(Context context, int requestCode, ParserCallback callback) {
        super(context, requestCode, callback);
    }

    protected UserData parseUser(JSONObject jsonObject) {
        // A null result from cL passes through the cast as null.
        return (UserData) JniLib1603089280.cL(new Object[]{this, jsonObject, 136});
    }
}
