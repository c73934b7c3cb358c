/*
 * Binds a phone number to the logged-in account in two steps. A phone entry that passes the format
 * check enables the code button. requestCode sends the number through AccountManager.bindAccount
 * and starts a 60-second CountdownManager countdown, and a non-empty code enables submit, which
 * calls AccountManager.bindPhone. The launch options fromWhere, canSkip and doVerifyNext, plus the
 * last requested phone and last submitted code, come from the intent or from the saved-instance
 * bundle. On success, finishBind reports to VerifyManager or RewardManager according to fromWhere
 * and then closes.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.bean.VerificationCodeData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.manager.RewardManager;
import com.altario.manager.SdkCore;
import com.altario.manager.VerifyManager;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.CountDownHelper;
import com.altario.util.CountdownManager;
import com.altario.util.StringUtils;
import com.altario.view.SmallTitleBar;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, CountDownHelper.CountDownListener, SmallTitleBar.TitleBarListener {
    /** 来自哪里 */
    private int fromWhere;
    /** 是否可跳过 */
    private boolean canSkip;
    /** 待验证 */
    private boolean doVerifyNext;
    // bundle
    private static final String KEY_PHONE = "Phone";
    private static final String KEY_CODE = "Code";
    private static final String KEY_CAN_SKIP = "CanSkip";
    private static final String KEY_FROM_WHERE = "FromWhere";
    private static final String KEY_DO_VERIFY_NEXT = "DoVerifyNext";
    /**
     * Phone accepted by the last requestCode call. submitBind sends this value, not the current
     * field text, so editing the field after requesting a code does not change the number that
     * gets bound.
     */
    private String phone;
    /**
     * Code captured by the last submitBind call, trimmed.
     */
    private String code;
    // views
    private SmallTitleBar titleBar;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button submitButton;

    /**
     * Missing extras get their defaults in restoreState: fromWhere 0, canSkip true, doVerifyNext
     * false.
     */
    public static void start(Context context, int fromWhere, boolean canSkip, boolean doVerifyNext) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(KEY_FROM_WHERE, fromWhere);
        intent.putExtra(KEY_CAN_SKIP, canSkip);
        intent.putExtra(KEY_DO_VERIFY_NEXT, doVerifyNext);
        SdkContext.startActivityIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_bind_phone"));
        // Order matters: fillViews reads phone, code and canSkip set by restoreState, and writes
        // into the views that initViews looks up.
        restoreState(savedInstanceState);
        initViews();
        fillViews();
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent on recreation; phone and code fall back
            // to an empty string.
            this.phone = savedInstanceState.getString(KEY_PHONE,"");
            this.code = savedInstanceState.getString(KEY_CODE,"");
            this.fromWhere = savedInstanceState.getInt(KEY_FROM_WHERE, 0);
            this.canSkip = savedInstanceState.getBoolean(KEY_CAN_SKIP, true);
            this.doVerifyNext = savedInstanceState.getBoolean(KEY_DO_VERIFY_NEXT, false);
        } else {
            this.phone = "";
            this.code = "";
            this.fromWhere = getIntent().getIntExtra(KEY_FROM_WHERE, 0);
            this.canSkip = getIntent().getBooleanExtra(KEY_CAN_SKIP, true);
            this.doVerifyNext = getIntent().getBooleanExtra(KEY_DO_VERIFY_NEXT, false);
        }
    }

    private void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.setCallbacks(this, this);
        // The left button is hidden and the right button shows the skip label; fillViews may hide
        // the right button later.
        titleBar.setLeftVisible(false).setTitle(getString("my_bind_phone")).setRightText(getString("my_skip"));

        this.codeButton = findViewByName("my_code_btn");
        this.codeButton.setOnClickListener(this);

        this.submitButton = findViewByName("my_submit_btn");
        this.submitButton.setOnClickListener(this);

        this.phoneEdit = findViewByName("my_phone_et");
        // Every change to the phone text re-runs the phone check, enabling or disabling the code
        // button on each keystroke.
        this.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCodeButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.codeEdit = findViewByName("my_code_et");
        // Every change to the code text re-runs the code check to enable or disable submit.
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateCodeButton() {
        // Returns early when the phone view has not been looked up yet.
        if (phoneEdit == null) return;

        // Passing false for showErrorTip keeps typing from producing error messages.
        boolean phoneIsValid = validateInput(false, false);
        if (phoneIsValid)
            setButtonEnabled(codeButton, true);
        else
            setButtonEnabled(codeButton, false);
    }

    /**
     * Checks only one field per call, the phone when isValidateCode is false and the code
     * otherwise; showErrorTip decides whether a failure also shows an inline error. A phone passes
     * only if it is exactly 11 characters and starts with "1": "1" plus ten digits passes, while
     * 10 characters or a leading "2" fail. The phone text is not trimmed and its characters are
     * not otherwise checked.
     */
    private boolean validateInput(boolean isValidateCode, boolean showErrorTip) {
        // 手机号码验证
        if (!isValidateCode) {
            String phone = phoneEdit.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                if (showErrorTip)
                    showInputError(phoneEdit, getString("my_input_error_phone_empty"));
                return false;
            }

            if (phone.length() != 11 || !phone.startsWith("1")) {
                if (showErrorTip)
                    showInputError(phoneEdit, getString("my_input_error_phone_format_wrong"));
                return false;
            }
        }
        else {
            // 验证码验证
            String code = codeEdit.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                if (showErrorTip)
                    showInputError(codeEdit, getString("my_input_error_code_empty"));
                return false;
            }
            // After the non-empty check, the result of isCodeInvalid is used as is, and this
            // method shows no tip for it.
            if  (isCodeInvalid()) return false;
        }
        return true;
    }

    private void updateSubmitButton() {
        if  (phoneEdit == null || codeEdit == null || submitButton == null) return;

        // 如果输入的验证码不符合要求
        boolean codeIsValid = validateInput(true, false);

        if (codeIsValid)
            setButtonEnabled(submitButton, true);
        else
            setButtonEnabled(submitButton, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the phone and code fields, which hold the last requested phone and last submitted
        // code rather than the live text in the boxes.
        outState.putString(KEY_PHONE, this.phone);
        outState.putString(KEY_CODE, this.code);
        outState.putInt(KEY_FROM_WHERE, this.fromWhere);
        outState.putBoolean(KEY_CAN_SKIP, this.canSkip);
        outState.putBoolean(KEY_DO_VERIFY_NEXT, this.doVerifyNext);
        super.onSaveInstanceState(outState);
    }

    private void fillViews() {
        // A screen that cannot be skipped loses its skip button.
        if (!canSkip)
            titleBar.hideRightButton();

        this.phoneEdit.setText(this.phone);
        this.codeEdit.setText(this.code);

        // Explicit calls set the initial button states whether or not setText above notified the
        // watchers.
        updateCodeButton();

        updateSubmitButton();

        // Attaches this screen as the listener of the shared countdown, so the tick and finish
        // callbacks below drive the code button.
        registerCountdown();
    }

    private void startCountdown() {
        // Runs for 60 seconds; each tick passes the remaining seconds to onCountdownTick.
        CountdownManager.getInstance().start(60, this);
    }

    private void registerCountdown() {
        CountdownManager.getInstance().register(this);
    }

    private void cancelCountdown() {
        CountdownManager.getInstance().cancel();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any request is sent.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v.equals(codeButton))
            requestCode();
        else if (v.equals(submitButton))
            submitBind();
    }

    @Override
    public void onLeftClick() {
        finishBind(false);
    }

    @Override
    public void onRightClick() {
        // 没有右侧按钮点击事件
    }

    /**
     * When fromWhere is not 4, hasBind is ignored: doVerifyNext chains into ID verification,
     * otherwise the verify callback fires. When fromWhere is 4, success retries the reward bind
     * and anything else cancels it. The screen closes in every case.
     */
    private void finishBind(boolean hasBind) {
        if (fromWhere != 4) {
            if (doVerifyNext) {
                VerifyManager.getInstance().startIdVerify(getApplicationContext());
            } else {
                VerifyManager.getInstance().fireVerifyCallback();
            }
        } else {
            if (hasBind) {
                RewardManager.getInstance().retryBind();
            } else {
                RewardManager.getInstance().cancelBind();
            }
        }

        finishSelf();
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored entirely while canSkip is true.
        if (canSkip)
            return;

        // 获取来自哪里
        if (fromWhere == 1) {
            // 无需回调
        } else if (fromWhere == 2)
        {
            SdkCore.getInstance().callbackPayCancel();
        } else if (fromWhere==4) {
            RewardManager.getInstance().cancelBind();
        } else {
            // Covers fromWhere 0, the default, and every value other than 1, 2 and 4.
            SdkCore.getInstance().callbackLoginCancel(true);
        }

        finishSelf();
    }

    // Request

    private void requestCode() {
        if (!validateInput(false, true))
            return;
        // Saved here so submitBind later binds this exact number.
        this.phone = phoneEdit.getText().toString();

        showLoading();

        // Stored user data supplies the uid, token and username for the request.
        UserData userData = ConfigManager.getInstance().getUserData(this);
        AccountManager.bindAccount(this, userData.getUid(), userData.getToken(), userData.getUsername(), phone, 1, new ResultCallback<VerificationCodeData>() {
            @Override
            public void onSuccess(VerificationCodeData data) {
                hideLoading();
                // The toast shows a masked form of the phone, produced by StringUtils.mask with 4
                // and 4.
                showToast(getFormattedString("my_get_code_success", StringUtils.mask(phone, 4, 4)));
                // The countdown starts only on success, so after a failure the code button stays
                // enabled and the user can retry at once.
                startCountdown();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void submitBind() {
        if  (!validateInput(true, true)) return;
        this.code = codeEdit.getText().toString().trim();

        showLoading();

        // Sends the phone stored by requestCode together with the code just read.
        AccountManager.bindPhone(this, phone, code, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Stops the shared countdown before the screen closes.
                cancelCountdown();
                hideLoading();
                showToast(getString("my_bind_phone_success"));
                finishBind(true);
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
                // On failure the submit button is reset and the screen stays open so the user can
                // retry.
                resetButton(submitButton);
            }
        });
    }

    @Override
    public void onPrepare() {
        codeButton.setClickable(false);
        setButtonEnabled(codeButton, false);
    }

    @Override
    public void onCountdownTick(int second) {
        setButtonEnabled(codeButton, false);
        codeButton.setClickable(false);
        // The label shows the remaining seconds through a formatted string resource.
        codeButton.setText(getFormattedString("my_get_code_count_down_text", String.valueOf(second)));
    }

    @Override
    public void onFinish() {
        // Once the countdown ends, the button becomes clickable again with the resend label.
        setButtonEnabled(codeButton, true);
        codeButton.setClickable(true);
        codeButton.setText(getString("my_get_code_resend"));
    }
}
