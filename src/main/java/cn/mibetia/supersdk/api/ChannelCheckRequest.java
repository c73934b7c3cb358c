package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.BalanceInfo;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.FcmParser;
import cn.mibetia.supersdk.util.LogUtil;

public class ChannelCheckRequest extends BaseApi<BalanceInfo> {
    private static final String TAG = LogUtil.makeLogTag("ChannelCheckRequest");

    public ChannelCheckRequest(Context context, int requestCode, boolean visitor, ResultCallback<BalanceInfo> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<BalanceInfo> getParser() {
        return new FcmParser(context, requestCode, this);
    }
}
