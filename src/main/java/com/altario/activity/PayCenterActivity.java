/*
 * Hosts the payment flow as a fragment container. A caller starts it with a price, server id,
 * order and description, which it keeps as fields for its fragments to read through public
 * getters. The payment page is shown by default, and an alternative pay-type page can be created
 * by name. needPay, voucherId and the list of other pay types are set later through setters, and
 * all seven values go through the saved-state bundle so they survive recreation. Results from
 * launched activities are passed on to PayManager.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.altario.bean.PayType;
import com.altario.manager.PayManager;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.OtherPayTypeFragment;
import com.altario.fragment.PayFragment;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;

import java.io.Serializable;
import java.util.List;

public class PayCenterActivity extends BaseFragmentActivity {
    private static final String PRICE_KEY = "Price";
    private static final String SERVER_ID_KEY = "ServerId";
    private static final String ORDER_KEY = "Order";
    private static final String DESC_KEY = "Desc";
    private static final String OTHER_LIST_KEY = "OtherList";
    private static final String NEED_PAY_KEY = "NeedPay";
    private static final String VOUCHER_ID_KEY = "VoucherId";
    private static final String TAG = Logger.makeTag("PayCenterActivity");
    private int price;
    private String serverId;
    private String order;
    private String desc;
    private int needPay;
    private String voucherId;
    private List<PayType> otherList;

    /**
     * Only the four order values are put in the intent, so on a fresh launch needPay, voucherId
     * and otherList start at 0, null and null.
     */
    public static void start(Context context, int price, String serverId, String order, String desc) {
        Intent intent = new Intent(context, PayCenterActivity.class);
        intent.putExtra(PRICE_KEY, price);
        intent.putExtra(SERVER_ID_KEY, serverId);
        intent.putExtra(ORDER_KEY, order);
        intent.putExtra(DESC_KEY, desc);
        SdkContext.startActivity(context, intent);
    }

    @Override
    protected void initData(Bundle saved) {
        // A non-null bundle means recreation, so every value comes from it and the intent is
        // ignored. This includes the values set later through setters.
        if (saved != null) {
            price = saved.getInt(PRICE_KEY);
            serverId = saved.getString(SERVER_ID_KEY);
            order = saved.getString(ORDER_KEY);
            desc = saved.getString(DESC_KEY);
            needPay = saved.getInt(NEED_PAY_KEY);
            voucherId = saved.getString(VOUCHER_ID_KEY);
            // Unchecked cast: whatever was stored under OTHER_LIST_KEY is taken as a list of
            // PayType, and a missing entry gives null.
            otherList = (List<PayType>) saved.getSerializable(OTHER_LIST_KEY);
        } else {
            price = getIntent().getIntExtra(PRICE_KEY, 0);
            serverId = getIntent().getStringExtra(SERVER_ID_KEY);
            order = getIntent().getStringExtra(ORDER_KEY);
            desc = getIntent().getStringExtra(DESC_KEY);
        }
        // This check runs on both paths, so an absent or empty server id always becomes "0". For
        // example, an intent with ServerId "" leaves serverId as "0".
        if (TextUtils.isEmpty(serverId)) {
            serverId = "0";
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(PRICE_KEY, price);
        outState.putString(SERVER_ID_KEY, serverId);
        outState.putString(ORDER_KEY, order);
        outState.putString(DESC_KEY, desc);
        outState.putInt(NEED_PAY_KEY, needPay);
        outState.putString(VOUCHER_ID_KEY, voucherId);
        // The cast requires the runtime list to implement Serializable; a null list is stored as
        // null.
        outState.putSerializable(OTHER_LIST_KEY, (Serializable) otherList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_pay";
    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }

    @Override
    protected String getDefaultFragment() {
        return "PayFragment";
    }

    @Override
    protected BaseFragment createFragment(String pageName) {
        // Only the exact name OtherPayTypeFragment picks the other-pay-type page. Every other
        // name, including the default PayFragment, yields a PayFragment.
        if (TextUtils.equals("OtherPayTypeFragment", pageName)) {
            return OtherPayTypeFragment.newInstance();
        }
        return PayFragment.newInstance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no filter on requestCode, so PayManager receives every activity result this
        // page gets, after the superclass has seen it.
        PayManager.handlePayResult(this, requestCode, resultCode, data);
    }

    public int getPrice() {
        return price;
    }

    public String getServerId() {
        return serverId;
    }

    public String getOrder() {
        return order;
    }

    public String getDesc() {
        return desc;
    }

    public int getNeedPay() {
        return needPay;
    }

    /**
     * These setters hold state chosen after launch, which is kept only through the saved-state
     * bundle and never through the intent.
     */
    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public List<PayType> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<PayType> otherList) {
        this.otherList = otherList;
    }
}
