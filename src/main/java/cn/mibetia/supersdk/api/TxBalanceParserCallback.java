package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.parser.ParserCallback;
import cn.mibetia.supersdk.channel.open.TxBalance;

import com.bangcle.andJni.JniLib1603089280;

class TxBalanceParserCallback implements ParserCallback<TxBalance> {
    final QueryTxBalanceApi api;

    TxBalanceParserCallback(QueryTxBalanceApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(TxBalance balance) {
        deliverBalance(balance);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        JniLib1603089280.cV(new Object[]{this, errorCode, errorMsg, 93});
    }

    public void deliverBalance(TxBalance balance) {
        JniLib1603089280.cV(new Object[]{this, balance, 92});
    }
}
