package com.altario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altario.bean.PayRecord;
import com.altario.util.ResourceUtils;
import com.altario.util.ViewHolder;

import java.util.List;

/**
 * 充值记录列表：订单号、金额（元）、支付状态
 */
public class PayRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<PayRecord> records;

    public PayRecordAdapter(Context context, List<PayRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, "my_item_pay_record");
        PayRecord record = records.get(position);
        ((TextView) holder.findView("my_order_tv")).setText(record.getOrderId());
        ((TextView) holder.findView("my_money_tv")).setText(VoucherAdapter.yuan(record.getMoney()));
        ((TextView) holder.findView("my_status_tv")).setText(ResourceUtils.getString(context,
                record.getStatus() == 1 ? "my_pay_status_paid" : "my_pay_status_unpaid"));
        return holder.getConvertView();
    }
}
