package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.ActivationData;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.ActivationParser;
import cn.mibetia.supersdk.util.LogUtil;

public class UpdateRequest extends BaseApi<ActivationData> {
    private static final String TAG = LogUtil.makeLogTag("UpdateRequest");

    public UpdateRequest(Context context, int requestCode, ResultCallback<ActivationData> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<ActivationData> getParser() {
        return new ActivationParser(context, requestCode, this);
    }
}
