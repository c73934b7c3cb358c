/*
 * Shows the account page of the signed-in user: a user name or a tourist label, a masked bound
 * phone, the verification state, the voucher count and the SDK version. Its buttons open the
 * binding, verification, password, payment query and voucher screens, or switch the account. Each
 * onResume rebinds every view from the user data and init data cached in ConfigManager. When
 * vouchers are enabled, it then asks PayManager for a fresh balance and restyles the voucher card
 * when the balance arrives. Switching account asks for confirmation, logs out, reports the logout
 * to SdkCore and closes the page.
 */
package com.altario.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.altario.activity.BindCenterActivity;
import com.altario.activity.ChangePswActivity;
import com.altario.activity.QueryPayActivity;
import com.altario.activity.QueryVoucherActivity;
import com.altario.activity.VerifyIdActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.bean.VoucherBalanceData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.manager.PayManager;
import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.Logger;
import com.altario.util.StringUtils;

/**
 * 个人中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    public static final String FRAGMENT_NAME = "UserCenterFragment";

    private static final String TAG = Logger.createTag(FRAGMENT_NAME);

    private TextView accountTv;
    private TextView phoneTv;
    private TextView bindTv;
    private TextView switchAccountTv;

    private TextView voucherCountTv;
    private TextView voucherTipTv;
    private ViewGroup voucherBg;
    private Button voucherCountBtn;
    private Button verifyBtn;
    private Button changePswBtn;
    private Button queryBtn;

    private TextView versionTv;

    @Override
    public String getPageName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_center_account";
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        accountTv = findView(view, "my_account_tv");
        phoneTv = findView(view, "my_phone_tv");
        bindTv = findView(view, "my_bind_btn");
        // Each clickable view is kept in a field because onClick routes a click by comparing the
        // clicked view with these fields.
        bindTv.setOnClickListener(this);

        switchAccountTv = findView(view, "my_switch_account_btn");
        switchAccountTv.setOnClickListener(this);

        voucherCountTv = findView(view, "my_voucher_count_tv");
        voucherTipTv = findView(view, "my_voucher_count_tip");
        voucherBg = findView(view, "my_voucher_bg");
        voucherCountBtn = findView(view, "my_voucher_count_btn");
        voucherCountBtn.setOnClickListener(this);

        verifyBtn = findView(view, "my_verify_btn");
        verifyBtn.setOnClickListener(this);

        changePswBtn = findView(view, "my_change_psw_btn");
        changePswBtn.setOnClickListener(this);

        queryBtn = findView(view, "my_query_btn");
        queryBtn.setOnClickListener(this);

        versionTv = findView(view, "my_sdk_version_tv");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Fills every view from cached data on each call; onResume calls it with null, and the saved
     * state is never read here.
     */
    @Override
    protected void bindData(Bundle savedInstanceState) {
        versionTv.setText(SdkContext.getSdkVersion(activity));

        // A bound phone is shown masked in grey, with the change-binding label. Without a binding,
        // a prompt is shown in red with the bind label.
        phoneTv.setText(getPhoneText());
        if (isBound()) {
            phoneTv.setTextColor(getColor("my_black_7f48464c"));
            bindTv.setText(getString("my_center_account_change_bind"));
        } else {
            phoneTv.setTextColor(getColor("my_red_ff3049"));
            bindTv.setText(getString("my_center_account_bind"));
        }

        // Only the colour changes with verification. The button stays clickable, and openVerify
        // ignores users who are already verified.
        if (isAuthenticated()) {
            verifyBtn.setTextColor(getColor("my_color_main"));
        } else {
            verifyBtn.setTextColor(getColor("my_black_7f48464c"));
        }

        if (isVoucherEnabled()) {
            showView(voucherBg);

            String count = getVoucherCountText();
            voucherCountTv.setText(count);

            // The text is String.valueOf of the cached count, so it parses back to the same
            // number; for example, "3" gives 3 and the filled card style.
            updateVoucherStyle(Integer.parseInt(count));
        } else {
            hideView(voucherBg, true);
        }

        // A tourist who has passed verification counts as a normal account here: the user name is
        // shown and the change-password button is visible.
        if (isTourist()) {
            accountTv.setText(getString("my_account_tourist"));
            hideView(changePswBtn, true);
        } else {
            accountTv.setText(getUsername());
            showView(changePswBtn);
        }
    }

    /**
     * Any count above zero gives the filled background, white texts and a white outlined button. A
     * count of zero or less, for example 0, gives the empty background, grey texts and a purple
     * outlined button.
     */
    private void updateVoucherStyle(int voucherCount) {
        boolean hasVoucher = voucherCount > 0;
        voucherBg.setBackgroundResource(getDrawableId(hasVoucher ? "my_center_voucher_bg" : "my_center_voucher_bg_none"));
        voucherCountTv.setTextColor(getColor(hasVoucher ? "my_white" : "my_black_7f48464c"));
        voucherTipTv.setTextColor(getColor(hasVoucher ? "my_white" : "my_black_7f48464c"));
        voucherCountBtn.setBackgroundResource(getDrawableId(hasVoucher ? "my_selector_stroke_btn_white" : "my_selector_stroke_btn_purple"));
        voucherCountBtn.setTextColor(getColorStateList(hasVoucher ? "my_selector_stroke_btn_text_color_white" : "my_selector_stroke_btn_text_color_main"));
    }

    /**
     * The page is first rebound from cache so it is current at once. The voucher refresh then
     * overwrites the count and the style once its result comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindData(null);
        refreshVoucher();
    }

    private void refreshVoucher() {
        if (isVoucherEnabled()) {
            loadVoucherBalance();
        }
    }

    private void loadVoucherBalance() {
        // On success, the new count is written and the card is restyled. An error is only logged,
        // so the cached count from bindData stays on screen.
        PayManager.loadPayChannels(activity, new ResultCallback<VoucherBalanceData>() {
            @Override
            public void onSuccess(VoucherBalanceData voucherBalanceData) {
                voucherCountTv.setText(String.valueOf(voucherBalanceData.getVoucherCount()));
                updateVoucherStyle(voucherBalanceData.getVoucherCount());
            }

            @Override
            public void onError(int code, String msg) {
                Logger.e(TAG, "updateVoucherBalance onError: code=%d, msg=%s", code, msg);
            }
        });
    }

    @Override
    public void goBack() {
        exit();
    }

    private String getUsername() {
        return ConfigManager.getInstance().getUserData(activity).getUsername();
    }

    private String getPhoneText() {
        // Only a bound user's phone is read and masked; unbound users see the bind prompt string
        // instead.
        return isBound() ? StringUtils.maskMiddle(ConfigManager.getInstance().getUserData(activity).getPhone(), 4, 4)
                : getString("my_center_bind_phone_tip");
    }

    private boolean isVoucherEnabled() {
        return ConfigManager.getInstance().getInitData(activity).isVoucherEnabled();
    }

    private String getVoucherCountText() {
        return String.valueOf(ConfigManager.getInstance().getUserData(activity).getVoucherCount());
    }

    private boolean isBound() {
        return ConfigManager.getInstance().getUserData(activity).isPhoneBound();
    }

    private boolean isAuthenticated() {
        return ConfigManager.getInstance().getUserData(activity).isAuth();
    }

    private boolean isTourist() {
        UserData userData = ConfigManager.getInstance().getUserData(activity);
        // A tourist counts as one only while unverified, matching the account label and the
        // password button in bindData.
        return userData.isTourist() && !userData.isAuth();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick flags are dropped before any screen opens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.equals(bindTv)) {
            openBindCenter();
        } else if (v.equals(switchAccountTv)) {
            confirmSwitchAccount();
        } else if (v.equals(verifyBtn)) {
            openVerify();
        } else if (v.equals(changePswBtn)) {
            openChangePsw();
        } else if (v.equals(queryBtn)) {
            openQueryPay();
        } else if (v.equals(voucherCountBtn)) {
            openVoucherRecord();
        }
    }

    private void openVoucherRecord() {
        QueryVoucherActivity.start(activity);
    }

    private void openQueryPay() {
        QueryPayActivity.start(activity);
    }

    private void openChangePsw() {
        ChangePswActivity.start(activity);
    }

    private void openVerify() {
        // Users who are already verified stay on this page; everyone else opens the verification
        // screen.
        if (isAuthenticated()) {
            return;
        }
        VerifyIdActivity.start(activity, 1, true);
    }

    private void confirmSwitchAccount() {
        // The first listener only closes the dialog; the second starts the logout and then closes
        // it.
        showConfirmDialog(getString("my_switch_account_tip"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switchAccount();
                        dialog.dismiss();
                    }
                });
    }

    private void switchAccount() {
        // The loading indicator is hidden on both outcomes. Only success reports the logout to
        // SdkCore and closes this page; a failure shows the error message and keeps the page open.
        showLoading();
        AccountManager.logout(activity, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideLoading();
                SdkCore.getInstance().callbackLogout();
                closePage();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void openBindCenter() {
        BindCenterActivity.start(activity);
    }
}
