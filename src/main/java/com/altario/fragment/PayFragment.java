package com.altario.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altario.activity.PayCenterActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.PayListData;
import com.altario.bean.PayOrder;
import com.altario.bean.PayRequest;
import com.altario.bean.PayType;
import com.altario.manager.PayManager;
import com.altario.util.ClickUtils;
import com.altario.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付中心首页：商品、价格和服务器给出的支付方式；前几种直接列出，其余放到“其他支付方式”页
 */
public class PayFragment extends BaseFragment implements View.OnClickListener, TitleBar.TitleBarListener {
    /** 首页直接列出的支付方式个数 */
    private static final int MAIN_TYPE_COUNT = 3;
    // 支付方式id
    private static final int TYPE_ALIPAY_SDK = 1;
    private static final int TYPE_WECHAT_WAP = 2;
    private static final int TYPE_ALIPAY_WAP = 3;
    private static final int TYPE_TENPAY_WEB = 4;
    private static final int TYPE_UNIONPAY_WEB = 5;

    protected TitleBar titleBar;
    protected RadioGroup typeGroup;
    protected TextView otherButton;
    private Button submitButton;
    private List<PayType> types = new ArrayList<>();

    public static PayFragment newInstance() {
        return new PayFragment();
    }

    protected PayCenterActivity payCenter() {
        return (PayCenterActivity) activity;
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_pay";
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        titleBar = findView(root, "my_title_bar");
        titleBar.setListener(activity, this).setTitle(getString("my_pay_center")).setBackVisible(false);
        ((TextView) findView(root, "my_product_tv")).setText(payCenter().getDesc());
        ((TextView) findView(root, "my_price_tv")).setText(formatString("my_pay_price", payCenter().getPrice()));
        typeGroup = findView(root, "my_pay_type_group");
        otherButton = findView(root, "my_other_pay_btn");
        otherButton.setOnClickListener(this);
        submitButton = findView(root, "my_submit_btn");
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        hideView(otherButton, true);
        showLoading();
        PayManager.loadPayList(activity, new ResultCallback<PayListData>() {
            @Override
            public void onSuccess(PayListData data) {
                hideLoading();
                List<PayType> all = data.getPayTypes();
                int count = Math.min(MAIN_TYPE_COUNT, all.size());
                payCenter().setOtherList(new ArrayList<>(all.subList(count, all.size())));
                showTypes(all.subList(0, count));
                if (count < all.size()) {
                    showView(otherButton);
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /** 每种支付方式一个单选项，默认选中第一个 */
    protected void showTypes(List<PayType> list) {
        types = list;
        typeGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(i + 1);
            button.setText(list.get(i).getName());
            typeGroup.addView(button);
        }
        if (!list.isEmpty()) {
            typeGroup.check(1);
        }
        setButtonEnabled(submitButton, !list.isEmpty());
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.equals(otherButton)) {
            switchFragment("OtherPayTypeFragment");
        } else if (v.equals(submitButton) && typeGroup.getCheckedRadioButtonId() > 0) {
            pay(types.get(typeGroup.getCheckedRadioButtonId() - 1));
        }
    }

    /** 下单，然后按支付方式走对应的支付流程 */
    private void pay(final PayType type) {
        PayCenterActivity pay = payCenter();
        final PayRequest request = new PayRequest();
        request.setServerId(pay.getServerId());
        request.setPayWay(type);
        request.setSubject(pay.getDesc());
        request.setPayPrice(pay.getPrice());
        request.setGamePrice(pay.getPrice());
        request.setCustomInfo(pay.getOrder());
        request.setCids(pay.getVoucherId());
        showLoading();
        PayManager.submitPay(activity, request, new ResultCallback<PayOrder>() {
            @Override
            public void onSuccess(PayOrder order) {
                hideLoading();
                switch (type.getId()) {
                    case TYPE_ALIPAY_SDK:
                        PayManager.payWithAliSdk(activity, order.getPayData());
                        return;
                    case TYPE_WECHAT_WAP:
                        PayManager.startWechatPayWap(activity, order.getUrl(), PayManager.payRequestCode);
                        return;
                    case TYPE_ALIPAY_WAP:
                        PayManager.startAliPayWap(activity, order.getUrl());
                        return;
                    case TYPE_TENPAY_WEB:
                        PayManager.startWebPayMode1(activity, request, order);
                        break;
                    case TYPE_UNIONPAY_WEB:
                        PayManager.startWebPayMode2(activity, request, order);
                        break;
                    default:
                        PayManager.startWebPayMode0(activity, request, order);
                        break;
                }
                finishActivity();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /** 关闭支付中心即取消支付 */
    @Override
    protected void exit() {
        PayManager.handlePayCancel(activity);
        super.exit();
    }

    @Override
    public void onTitleCloseClick() {
        exit();
    }
}
