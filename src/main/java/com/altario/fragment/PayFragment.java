package com.altario.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altario.activity.PayCenterActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.BillInfo;
import com.altario.bean.OrderResult;
import com.altario.bean.PayListData;
import com.altario.bean.PayOrder;
import com.altario.bean.PayRequest;
import com.altario.bean.PayType;
import com.altario.bean.VoucherBalanceData;
import com.altario.manager.PayManager;
import com.altario.util.ClickUtils;
import com.altario.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付中心首页：商品、价格和服务器给出的支付方式；前几种直接列出，其余放到“其他支付方式”页。
 * 充值券够付时用券支付，填了支付密码时用支付密码支付（同样要余额够付）
 */
public class PayFragment extends BaseFragment implements View.OnClickListener, TitleBar.TitleBarListener {
    /** 首页直接列出的支付方式个数 */
    private static final int MAIN_TYPE_COUNT = 3;
    // 支付方式id
    private static final int TYPE_ALIPAY_SDK = 1;
    private static final int TYPE_WECHAT_WAP = 2;
    private static final int TYPE_ALIPAY_WEB = 3;
    private static final int TYPE_TENPAY_WEB = 4;
    private static final int TYPE_UNIONPAY_WEB = 5;

    protected TitleBar titleBar;
    protected RadioGroup typeGroup;
    protected TextView otherButton;
    protected TextView voucherText;
    protected EditText payPswEdit;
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
        voucherText = findView(root, "my_voucher_tv");
        payPswEdit = findView(root, "my_pay_psw_et");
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
        loadBill();
    }

    /** 这笔账单可用的充值券：价格是元，账单和抵扣是分，还需支付的向上取整到元 */
    private void loadBill() {
        final int price = payCenter().getPrice();
        payCenter().setNeedPay(price);
        PayManager.loadPayStatus(activity, price, new ResultCallback<BillInfo>() {
            @Override
            public void onSuccess(BillInfo bill) {
                if (bill.getDeduct() > 0) {
                    payCenter().setVoucherId(bill.getCids());
                    payCenter().setNeedPay((price * 100 - bill.getDeduct() + 99) / 100);
                    voucherText.setText(formatString("my_pay_voucher_deduct", bill.getDeduct() / 100.0));
                }
            }

            @Override
            public void onError(int code, String message) {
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
        String password = payPswEdit.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            payWithPassword(request, password);
            return;
        } else if (pay.getNeedPay() == 0) {
            payWithVoucher(request);
            return;
        }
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
                    case TYPE_ALIPAY_WEB:
                        PayManager.startWebPayMode0(activity, request, order);
                        break;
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

    /** 充值券支付(320006)，再查订单是否付清(300006) */
    private void payWithVoucher(PayRequest request) {
        showLoading();
        PayManager.submitPayAndLoadResult(activity, request, new ResultCallback<VoucherBalanceData>() {
            @Override
            public void onSuccess(VoucherBalanceData balance) {
                PayManager.loadPayOptions(activity, orderCallback);
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /** 余额不够时不下单；先校验支付密码(330001)，再下单并用支付密码支付(300004) */
    private void payWithPassword(final PayRequest request, final String password) {
        if (payCenter().getNeedPay() > 0) {
            showToast(getString("my_pay_balance_not_enough"));
            return;
        }
        showLoading();
        PayManager.sendPayNotification(activity, password, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                PayManager.submitPayAndLoadOrder(activity, request, password, orderCallback);
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /** 查到订单结果后收起加载框 */
    private final ResultCallback<OrderResult> orderCallback = new ResultCallback<OrderResult>() {
        @Override
        public void onSuccess(OrderResult result) {
            hideLoading();
            onOrderResult(result);
        }

        @Override
        public void onError(int code, String message) {
            hideLoading();
            showToast(message);
        }
    };

    /** 订单已付清进入支付完成页，否则提示余额不足 */
    private void onOrderResult(OrderResult result) {
        if (result.getStatus() == 1) {
            PayManager.handlePaySuccess(activity);
            finishActivity();
        } else {
            showToast(getString("my_pay_balance_not_enough"));
        }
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
