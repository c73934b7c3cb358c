package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.ExtraCollectParser;
import cn.mibetia.supersdk.util.LogUtil;

public class ChannelRequest extends BaseApi<CollectResult> {
    private static final String TAG = LogUtil.makeLogTag("ChannelRequest");

    public ChannelRequest(Context context, int requestCode, ResultCallback<CollectResult> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<CollectResult> getParser() {
        return new ExtraCollectParser(context, requestCode, this);
    }
}
