/*
 * Requests role binding data as RoleBindData through BaseApi. The constructor only forwards to
 * super, while getTag and getParser each return an object from JniLib1603089280.cL, cast to String
 * or to raw BaseParser, which decides the tag and parser in use.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.bean.RoleBindData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

public class QueryRoleBindApi extends BaseApi<RoleBindData> {
    private static final String TAG = LogUtil.makeLogTag("QueryRoleBindApi");

    public QueryRoleBindApi(Context context, int requestCode, ResultCallback<RoleBindData> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 90});
    }

    @Override
    protected BaseParser<RoleBindData> getParser() {
        return (BaseParser) JniLib1603089280.cL(new Object[]{this, 91});
    }
}
