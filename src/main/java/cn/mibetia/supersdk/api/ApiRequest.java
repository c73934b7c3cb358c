package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.InitData;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.InitParser;
import cn.mibetia.supersdk.util.LogUtil;

public class ApiRequest extends BaseApi<InitData> {
    private static final String TAG = LogUtil.makeLogTag("ApiRequest");

    public ApiRequest(Context context, int requestCode, ResultCallback<InitData> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<InitData> getParser() {
        return new InitParser(context, requestCode, this);
    }
}
