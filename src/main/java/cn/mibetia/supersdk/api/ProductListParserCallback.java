package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.parser.ParserCallback;
import cn.mibetia.supersdk.channel.open.ProductInfo;

import com.bangcle.andJni.JniLib1603089280;

import java.util.List;

class ProductListParserCallback implements ParserCallback<List<ProductInfo>> {
    final QueryProductApi api;

    ProductListParserCallback(QueryProductApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(List<ProductInfo> productInfos) {
        deliverProducts(productInfos);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 85});
    }

    public void deliverProducts(List<ProductInfo> productInfos) {
        JniLib1603089280.cV(new Object[]{this, productInfos, 84});
    }
}
