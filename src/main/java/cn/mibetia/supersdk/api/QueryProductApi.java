/*
 * Fetches the product list as List<ProductInfo> through BaseApi. The constructor only forwards to
 * super, and both the tag and the parser come from JniLib1603089280.cL and are cast to the
 * declared types.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

/**
 * 获取商品列表
 */
public class QueryProductApi extends BaseApi<List<ProductInfo>> {
    private static final String TAG = LogUtil.makeLogTag("QueryProductApi");

    public QueryProductApi(Context context, int requestCode, ResultCallback<List<ProductInfo>> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 86});
    }

    @Override
    protected BaseParser<List<ProductInfo>> getParser() {
        // Because the cast is to raw BaseParser, the ProductInfo element type is not checked here.
        return (BaseParser) JniLib1603089280.cL(new Object[]{this, 87});
    }
}
