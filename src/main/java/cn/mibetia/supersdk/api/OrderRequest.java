package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.parser.OrderParser;
import cn.mibetia.supersdk.util.LogUtil;

public class OrderRequest extends BaseApi<OrderData> {
    private static final String TAG = LogUtil.makeLogTag("OrderRequest");

    public OrderRequest(Context context, int requestCode, String order, ResultCallback<OrderData> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BaseParser<OrderData> getParser() {
        return new OrderParser(context, requestCode, this);
    }
}
