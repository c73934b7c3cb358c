package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.parser.ParserCallback;
import cn.mibetia.supersdk.channel.open.PayResult;

import com.bangcle.andJni.JniLib1603089280;

class PayResultParserCallback implements ParserCallback<PayResult> {
    final PayResultApi api;

    PayResultParserCallback(PayResultApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(PayResult result) {
        deliverResult(result);
    }

    public void deliverResult(PayResult result) {
        JniLib1603089280.cV(new Object[]{this, result, 74});
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 75});
    }
}
