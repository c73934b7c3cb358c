/*
 * Queries a Tx balance, typed as TxBalance, through BaseApi. The constructor only forwards to
 * super, and both hooks fetch their value from JniLib1603089280.cL and cast it, so that call fixes
 * the tag and parser used.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.parser.BaseParser;
import cn.mibetia.supersdk.channel.open.TxBalance;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

/**
 * 查询Tx余额
 */
public class QueryTxBalanceApi extends BaseApi<TxBalance> {

    private static final String TAG = LogUtil.makeLogTag("QueryTxBalanceApi");

    public QueryTxBalanceApi(Context context, int requestCode, ResultCallback<TxBalance> callback) {
        super(context, requestCode, callback);
    }

    @Override
    protected String getTag() {
        return (String) JniLib1603089280.cL(new Object[]{this, 94});
    }

    @Override
    protected BaseParser<TxBalance> getParser() {
        return (BaseParser) JniLib1603089280.cL(new Object[]{this, 95});
    }
}
