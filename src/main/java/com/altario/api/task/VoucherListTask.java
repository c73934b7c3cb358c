package com.altario.api.task;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.bean.Voucher;
import com.altario.bean.VoucherListData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** 充值券列表(320004): 可用和已用完的 */
public class VoucherListTask extends BaseTask<VoucherListData> {

    public VoucherListTask(Context context, int code, ResultCallback<VoucherListData> callback) {
        super(context, code, callback);
    }

    @Override
    protected VoucherListData onData(JSONObject data) {
        VoucherListData list = new VoucherListData();
        list.setAvailableList(toVouchers(data.optJSONArray("available")));
        list.setUnavailableList(toVouchers(data.optJSONArray("unavailable")));
        return list;
    }

    private static ArrayList<Voucher> toVouchers(JSONArray array) {
        ArrayList<Voucher> vouchers = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            vouchers.add(Voucher.fromJson(array.optJSONObject(i)));
        }
        return vouchers;
    }
}
