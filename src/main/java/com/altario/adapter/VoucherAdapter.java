package com.altario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altario.bean.Voucher;
import com.altario.util.ViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 充值券列表：面额与余额（元）
 */
public class VoucherAdapter extends BaseAdapter {
    private final Context context;
    private final List<Voucher> vouchers;

    public VoucherAdapter(Context context, List<Voucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, "my_item_voucher");
        Voucher voucher = vouchers.get(position);
        ((TextView) holder.findView("my_amount_tv")).setText(yuan(voucher.getAmount()));
        ((TextView) holder.findView("my_balance_tv")).setText(yuan(voucher.getBalance()));
        return holder.getConvertView();
    }

    /** 分转成元，两位小数 */
    static String yuan(int cents) {
        return String.format(Locale.getDefault(), "%.2f", cents / 100f);
    }
}
