package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.CommonParser;
import cn.mibetia.supersdk.util.LogUtil;

public class SignedRequest extends BaseApi<Void> {
    private static final String TAG = LogUtil.makeLogTag("SignedRequest");

    public SignedRequest(Context context, int requestCode, ResultCallback<Void> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<Void> getParser() {
        return new CommonParser(context, requestCode, this);
    }
}
