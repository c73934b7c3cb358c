package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.TokenInfo;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.UserParser;
import cn.mibetia.supersdk.util.LogUtil;

public class ConfirmRequest extends BaseApi<TokenInfo> {
    private static final String TAG = LogUtil.makeLogTag("ConfirmRequest");

    public ConfirmRequest(Context context, int requestCode, ResultCallback<TokenInfo> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<TokenInfo> getParser() {
        return new UserParser(context, requestCode, this);
    }
}
