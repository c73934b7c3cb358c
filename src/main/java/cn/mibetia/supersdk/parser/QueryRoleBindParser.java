/*
 * Builds RoleBindData from a reply whose status BaseParser.parse accepted, with decoding and
 * callbacks done there.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.bean.RoleBindData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryRoleBindParser extends BaseParser<RoleBindData> {
    private static final String TAG = LogUtil.makeLogTag("QueryRoleBindParser");

    public QueryRoleBindParser(Context context, int requestCode, ParserCallback<RoleBindData> callback) {
        super(context, requestCode, callback);
    }

    /**
     * JniLib1603089280.cL, given this parser and 131, supplies the tag, cast to String.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 131});
    }

    @Override
    protected RoleBindData parseResponse(JSONObject json) throws JSONException {
        return parseRoleBind(json);
    }

    /**
     * A JSONException from here is logged with the request code and turned into onError with
     * SERVER_BUSY.
     */
    protected RoleBindData parseRoleBind(JSONObject json) throws JSONException {
        return (RoleBindData) JniLib1603089280.cL(new Object[]{this, json, 132});
    }
}
