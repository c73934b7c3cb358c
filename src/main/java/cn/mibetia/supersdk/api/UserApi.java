/*
 * Loads the user's data as UserData through BaseApi. The constructor keeps the useCache flag once
 * the base class is set up. The tag, the parser and the error and success handlers all come from
 * JniLib1603089280 calls that receive this, so the flag can be reached through the instance.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

public class UserApi extends BaseApi<UserData> {
    private boolean useCache;
    private static final String TAG = LogUtil.makeLogTag("UserApi");

    public UserApi(Context context, int requestCode, boolean useCache, ResultCallback<UserData> callback) {
        super(context, requestCode, callback);
        // The flag is set only after super returns, so anything the base constructor calls back
        // into still sees useCache as false.
        this.useCache = useCache;
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 103});
    }

    @Override
    protected BaseParser<UserData> getParser() {
        return (BaseParser) JniLib1603089280.cL(new Object[]{this, 104});
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 105});
    }

    @Override
    protected void handleSuccess(UserData data) {
        JniLib1603089280.cV(new Object[]{this, data, 106});
    }
}
