package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.VoucherBalanceData;
import com.altario.manager.ConfigManager;

import org.json.JSONObject;

/** 充值券余额(320003), 充值券支付(320006)后的余额: 保存可用券数 */
public class VoucherBalanceTask extends BaseTask<VoucherBalanceData> {

    public VoucherBalanceTask(Context context, int code, ResultCallback<VoucherBalanceData> callback) {
        super(context, code, callback);
    }

    @Override
    protected VoucherBalanceData onData(JSONObject data) {
        VoucherBalanceData balance = new VoucherBalanceData();
        balance.setVoucherBalance(data.optString("balance"));
        balance.setVoucherCount(data.optInt("count"));
        ConfigManager.getInstance().getUserData(context).setVoucherCount(balance.getVoucherCount());
        ConfigManager.getInstance().saveCache(context);
        return balance;
    }
}
