/*
 * Runs sign-in with a phone number and a verification code. Two text watchers re-run validateInput
 * on every edit to show or hide the code and submit buttons. requestCode asks AccountManager to
 * send a code and then starts the shared CountdownManager timer. submitLogin sends the stored
 * phone and the typed code to AccountManager.phoneLogin. The phone and code fields hold the values
 * last sent to the server; they go through the Bundle on recreation and are copied back into the
 * edit boxes by setupViews.
 */
package com.altario.fragment;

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
import com.altario.manager.SdkCore;
import com.altario.util.ClickUtils;
import com.altario.util.CountDownHelper;
import com.altario.util.CountdownManager;
import com.altario.util.Logger;
import com.altario.util.StringUtils;
import com.altario.view.SmallTitleBar;

public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener, CountDownHelper.CountDownListener, SmallTitleBar.TitleBarListener {
    public static final String FRAGMENT_TAG = "PhoneLoginFragment";
    private static final String PHONE_KEY = "phone";
    private static final String CODE_KEY = "code";
    private static final String TAG = Logger.makeTag(FRAGMENT_TAG);
    private SmallTitleBar titleBar;
    private EditText phoneEdit;
    private String phone;
    private EditText codeEdit;
    private String code;
    private Button codeButton;
    private Button submitButton;

    /**
     * On a fresh start both fields become empty strings rather than null, so setupViews can always
     * pass them to setText.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(PHONE_KEY, "");
            code = savedInstanceState.getString(CODE_KEY, "");
        } else {
            phone = "";
            code = "";
        }
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_login_by_phone";
    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {
        titleBar = findView(containerView, "my_title_bar");
        titleBar.init(activity, this);
        // The back button is shown and the close button hidden. The fragment was registered as
        // TitleBarListener just above, so left clicks reach onTitleBarLeftClick.
        titleBar.showBackButton(true).setBackIcon("my_title_back").setTitle(getString("my_login_by_phone_title")).showCloseButton(false).apply();
        phoneEdit = findView(containerView, "my_phone_et");
        // Each keystroke in the phone box re-checks only the phone, so the code button follows the
        // number's format as it is typed.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePhoneState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeEdit = findView(containerView, "my_code_et");
        // Each change in the code box re-checks only the code, which toggles the submit button.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeButton = findView(containerView, "my_code_btn");
        codeButton.setOnClickListener(this);
        submitButton = findView(containerView, "my_submit_btn");
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        phoneEdit.setText(phone);
        codeEdit.setText(code);
        // The explicit update calls make both buttons match the restored text without relying on
        // the watchers having fired.
        updatePhoneState();
        updateSubmitState();
        // Hands this fragment to the shared CountdownManager, so the onPrepare, onTick and
        // onFinish callbacks can drive the code button.
        addCountdownListener();
    }

    private void updatePhoneState() {
        // Returns quietly if this is called before initViews has found the phone box.
        if (phoneEdit == null) {
            return;
        }
        if (validateInput(false, false)) {
            setViewVisible(codeButton, true);
        } else {
            setViewVisible(codeButton, false);
        }
    }

    private void updateSubmitState() {
        if (phoneEdit == null || codeEdit == null || submitButton == null) {
            return;
        }
        if (validateInput(true, false)) {
            setViewVisible(submitButton, true);
        } else {
            setViewVisible(submitButton, false);
        }
    }

    /**
     * With needCode false only the phone is checked; with needCode true only the code is checked,
     * never the phone. needToast decides whether a failure also puts an error message on the
     * offending field. Example: "12345678901" has 11 characters and starts with "1", so it passes.
     * "1234567890" has 10 characters and fails the format check.
     */
    private boolean validateInput(boolean needCode, boolean needToast) {
        if (!needCode) {
            // The phone is not trimmed, unlike the code, so a stray space counts toward the 11
            // characters.
            String phoneNum = phoneEdit.getText().toString();
            if (StringUtils.isEmpty(phoneNum)) {
                if (needToast) {
                    showInputError(phoneEdit, getString("my_input_error_phone_empty"));
                }
                return false;
            } else if (phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
                if (needToast) {
                    showInputError(phoneEdit, getString("my_input_error_phone_format_wrong"));
                }
                return false;
            }
        } else {
            String inputCode = codeEdit.getText().toString().trim();
            if (StringUtils.isEmpty(inputCode)) {
                if (needToast) {
                    showInputError(codeEdit, getString("my_input_error_code_empty"));
                }
                return false;
            } else if (isCodeInvalid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before dispatch, so one burst cannot fire two requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.equals(codeButton)) {
            requestCode();
        } else if (view.equals(submitButton)) {
            submitLogin();
        }
    }

    private void requestCode() {
        if (!validateInput(false, true)) {
            return;
        }
        // submitLogin later reuses this stored value, so login uses the number the code was sent
        // to, even if the box was edited afterwards.
        phone = phoneEdit.getText().toString();
        showLoading();
        // Only the phone varies in this call. On success the toast shows StringUtils.mask(phone,
        // 4, 4) and the countdown starts; on error the server message is shown and the code button
        // is left as it was.
        AccountManager.bindAccount(activity, 0L, "", "", phone, 6, new ResultCallback<VerificationCodeData>() {
            @Override
            public void onSuccess(VerificationCodeData data) {
                hideLoading();
                showToast(getFormattedString("my_get_code_success", StringUtils.mask(phone, 4, 4)));
                startCountdown();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void startCountdown() {
        CountdownManager.getInstance().start(60, this);
    }

    private void addCountdownListener() {
        CountdownManager.getInstance().register(this);
    }

    private void stopCountdown() {
        CountdownManager.getInstance().cancel();
    }

    private void submitLogin() {
        // Only the code is validated here; the phone comes from the field set by the last
        // requestCode.
        if (!validateInput(true, true)) {
            return;
        }
        code = codeEdit.getText().toString().trim();
        showLoading();
        // Makes submit unclickable with a logging-in label until one of the two callback paths
        // calls setLoggingIn(false).
        setLoggingIn(true);
        AccountManager.phoneLogin(activity, phone, code, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                onLoginResult(data);
            }

            @Override
            public void onError(int code, String message) {
                onLoginResult(message);
            }

            // The two overloads are chosen by argument type. The UserData path stops the countdown
            // and completes the login. The String path leaves the countdown running, so the resend
            // timer continues, and shakes the submit button.
            public void onLoginResult(UserData data) {
                stopCountdown();
                hideLoading();
                setLoggingIn(false);
                onLoginSuccess(data);
            }

            public void onLoginResult(String message) {
                hideLoading();
                setLoggingIn(false);
                showToast(message);
                shakeView(submitButton);
            }
        });
    }

    private void setLoggingIn(boolean loggingIn) {
        // Clickability, label and visibility are switched together, so a finished request restores
        // the normal login button in one call.
        submitButton.setClickable(!loggingIn);
        submitButton.setText(getString(loggingIn ? "my_logging_in" : "my_login"));
        setViewVisible(submitButton, !loggingIn);
    }

    private void onLoginSuccess(UserData data) {
        // Notifies SdkCore through the application context before finishWithSuccess closes this
        // screen.
        SdkCore.getInstance().onLoginSuccess(activity.getApplicationContext(), false, 5);
        finishWithSuccess();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the phone last used for a code request and the code last submitted, under the
        // same keys that initData reads.
        outState.putString(PHONE_KEY, phone);
        outState.putString(CODE_KEY, code);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onBackPressed() {
        // Back returns to AccountLoginFragment instead of closing the flow.
        switchTo("AccountLoginFragment");
    }

    @Override
    public void onPrepare() {
        // Locks the code button before the countdown begins ticking.
        codeButton.setClickable(false);
        setViewVisible(codeButton, false);
    }

    @Override
    public void onTick(int count) {
        setViewVisible(codeButton, false);
        codeButton.setClickable(false);
        // The remaining count is formatted into the button label on every tick, while the button
        // stays unclickable.
        codeButton.setText(getFormattedString("my_get_code_count_down_text", String.valueOf(count)));
    }

    @Override
    public void onFinish() {
        // When the count ends, the code button becomes clickable again with the resend label.
        setViewVisible(codeButton, true);
        codeButton.setClickable(true);
        codeButton.setText(getString("my_get_code_resend"));
    }

    @Override
    public void onTitleBarLeftClick() {
        onBackPressed();
    }

    @Override
    public void onTitleBarRightClick() {

    }
}
