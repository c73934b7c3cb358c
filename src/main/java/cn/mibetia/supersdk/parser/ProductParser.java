/*
 * Turns a successful reply into a List of ProductInfo for the callback; BaseParser.parse handles
 * the rest of the flow.
 */
package cn.mibetia.supersdk.parser;

import android.content.Context;

import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser extends BaseParser<List<ProductInfo>> {
    private static final String TAG = LogUtil.makeLogTag("ProductParser");

    public ProductParser(Context context, int requestCode, ParserCallback<List<ProductInfo>> callback) {
        super(context, requestCode, callback);
    }

    /**
     * Cast to String from JniLib1603089280.cL, called with this parser and 129.
     */
    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 129});
    }

    @Override
    protected List<ProductInfo> parseResponse(JSONObject json) throws JSONException {
        return parseProducts(json);
    }

    /**
     * The raw List cast checks only that the result is a List; its elements are not checked, so a
     * non-ProductInfo entry fails later, where the caller reads it.
     */
    protected List<ProductInfo> parseProducts(JSONObject json) throws JSONException {
        return (List) JniLib1603089280.cL(new Object[]{this, json, 130});
    }
}
