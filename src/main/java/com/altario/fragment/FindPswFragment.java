/*
 * Lets a user verify a phone number by SMS code before resetting a password. Text watchers re-run
 * validateInput on each edit to enable or disable the code and submit buttons. The code button
 * asks AccountManager to send a code and starts a shared 60-second countdown. Submit asks
 * AccountManager to check the code and then opens ResetPswFragment with the phone and code. The
 * phone and code fields change only as a side effect of validateInput, so they hold the last
 * validated text, and that text is what gets saved and sent. Countdown callbacks drive the code
 * button's label and its locked state.
 */
package com.altario.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altario.activity.CommonWebActivity;
import com.altario.activity.LoginActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.VerificationCodeData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.util.ClickUtils;
import com.altario.util.CountDownHelper;
import com.altario.util.CountdownManager;
import com.altario.util.ResourceUtils;
import com.altario.util.StringUtils;
import com.altario.view.SmallTitleBar;

public class FindPswFragment extends BaseFragment
        implements View.OnClickListener, CountDownHelper.CountDownListener, SmallTitleBar.TitleBarListener {
    public static final String PAGE_NAME = "FindPswFragment";

    /**
     * Bundle keys that let the phone and code typed so far survive recreation of the fragment.
     */
    private static final String SAVE_PHONE_KEY = "save_phone";
    private static final String SAVE_CODE_KEY = "save_code";

    private SmallTitleBar titleBar;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button submitButton;
    private TextView helpButton;

    /**
     * Trimmed phone and code last read by validateInput; both start as empty strings, not null, so
     * setText and putString always get a value.
     */
    private String phone;
    private String code;

    @Override
    protected String getLayoutResName() {
        return "my_fragment_find_psw_main";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After recreation the saved values come back, or "" if a key is absent; on a first start
        // both begin empty.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(SAVE_PHONE_KEY, "");
            code = savedInstanceState.getString(SAVE_CODE_KEY, "");
        } else {
            phone = "";
            code = "";
        }
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        titleBar = findView(contentView, "my_title_bar");
        titleBar.setup(this.activity, this);
        titleBar.setLeftIcon("my_title_back")
                .setTitle(getString("my_verify_phone"))
                .setRightVisible(false)
                .build();

        codeButton = findView(contentView, "my_code_btn");
        codeButton.setOnClickListener(this);
        submitButton = findView(contentView, "my_submit_btn");
        submitButton.setOnClickListener(this);

        helpButton = findView(contentView, "my_help_btn");
        helpButton.setOnClickListener(this);

        phoneEdit = findView(contentView, "my_phone_et");
        // Each change to the phone re-checks it silently, which also refreshes the phone field,
        // and enables the code button only for a well-formed number.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCodeButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        codeEdit = findView(contentView, "my_code_et");
        // Each change to the code re-checks only the code and updates the submit button; the phone
        // is validated again only when submit is tapped.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Setting the text fires the watchers above, and the explicit updates then set both buttons
     * for the restored values. Binding reattaches this fragment to a countdown that may still be
     * running from before recreation.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        phoneEdit.setText(phone);
        codeEdit.setText(code);

        updateCodeButtonState();
        updateSubmitState();
        bindCountDown();
    }

    @Override
    public void goBack() {
        LoginActivity.start(activity);
        exit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the field values, which track the last validated text rather than reading the edit
        // boxes here.
        outState.putString(SAVE_PHONE_KEY, phone);
        outState.putString(SAVE_CODE_KEY, code);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // A tap that comes too soon after the previous one is dropped, so a quick double tap
        // cannot send two requests.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (view.equals(codeButton)) {
            requestCode();
        } else if (view.equals(submitButton)) {
            submit();
        } else if (view.equals(helpButton)) {
            showHelpDialog();
        }
    }

    private void showHelpDialog() {
        // On confirm the dialog closes and CommonWebActivity opens the find-password URL from the
        // init config, under the find-password title.
        showConfirmDialog(getString("my_warm_tip"), buildWarmTipContent(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CommonWebActivity.start(activity, getString("my_find_psw_title"),
                        ConfigManager.getInstance().getInitData(activity).getFindPswUrl(), true);
            }
        });
    }

    /**
     * Inserts two resource lines into a format string and colors each line with the main color.
     * Each span starts where indexOf first finds the line, so a line "abc" found at index 5 is
     * colored from 5 to 8.
     */
    private CharSequence buildWarmTipContent() {
        String line1 = getString("my_find_password_warm_tip_content_1");
        String line2 = getString("my_find_password_warm_tip_content_2");
        String totalText = formatString("my_find_password_warm_tip", line1, line2);
        SpannableString tipsTip = new SpannableString(totalText);
        tipsTip.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(activity, "my_color_main")),
                totalText.indexOf(line1), totalText.indexOf(line1) + line1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tipsTip.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(activity, "my_color_main")),
                totalText.indexOf(line2), totalText.indexOf(line2) + line2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return tipsTip;
    }

    private void requestCode() {
        // Only the phone is checked here, with errors shown, because sending a code does not need
        // a code.
        if (!validateInput(false, true)) {
            return;
        }

        showLoading();
        // The phone is sent together with a fixed zero, two empty strings and the value 2; the
        // loading indicator stays up until one of the callbacks runs.
        AccountManager.bindAccount(activity, 0L, "", "", phone, 2, new ResultCallback<VerificationCodeData>() {
            @Override
            public void onSuccess(VerificationCodeData data) {
                hideLoading();
                // The success toast shows the phone passed through StringUtils.mask(phone, 4, 4).
                // The 60-second countdown then locks the code button until it finishes.
                showToast(formatString("my_get_code_success", StringUtils.mask(phone, 4, 4)));
                startCountDown();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * The countdown lives in the CountdownManager singleton, so it is shared state that outlives
     * this fragment instance and is picked up again by bindCountDown.
     */
    private void startCountDown() {
        CountdownManager.getInstance().start(60, this);
    }

    private void bindCountDown() {
        CountdownManager.getInstance().attach(this);
    }

    private void stopCountDown() {
        CountdownManager.getInstance().cancel();
    }

    private void submit() {
        // The code is checked before the phone, so with both invalid only the code error is shown.
        // Each check also refreshes its field before the request reads it.
        if (!validateInput(true, true) || !validateInput(false, true)) {
            return;
        }

        showLoading();
        AccountManager.resetPassword(activity, phone, code, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The countdown is cancelled before moving on, so the resend timer does not keep
                // running behind the reset page.
                stopCountDown();
                hideLoading();
                openResetPsw();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoading();
                showToast(message);
                shakeView(submitButton);
            }
        });
    }

    private void openResetPsw() {
        BaseFragment fragment = new ResetPswFragment();
        Bundle params = new Bundle();
        // ResetPswFragment receives the verified values under the keys "phone" and "code".
        params.putString("phone", phone);
        params.putString("code", code);
        fragment.setArguments(params);
        startFragment(fragment);
    }

    private void updateSubmitState() {
        // Returns early if called before initViews has bound these views.
        if (phoneEdit == null || codeEdit == null || submitButton == null) {
            return;
        }

        // The button is enabled when the code is non-empty and isBusy() is false; no error is
        // shown while typing.
        if (validateInput(true, false)) {
            setViewEnabled(submitButton, true);
        } else {
            setViewEnabled(submitButton, false);
        }
    }

    private void updateCodeButtonState() {
        if (phoneEdit == null) {
            return;
        }

        if (validateInput(false, false)) {
            setViewEnabled(codeButton, true);
        } else {
            setViewEnabled(codeButton, false);
        }
    }

    /**
     * isCodeStep false checks the phone and true checks the code; showToast decides whether a
     * failure puts an error on the field. A trimmed phone passes only if it has exactly 11
     * characters and starts with "1", so a 10-character entry fails.
     */
    private boolean validateInput(boolean isCodeStep, boolean showToast) {
        if (!isCodeStep) {
            phone = phoneEdit.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                if (showToast) {
                    showInputError(phoneEdit, getString("my_input_error_phone_empty"));
                }
                return false;
            }
            if (phone.length() != 11 || !phone.startsWith("1")) {
                if (showToast) {
                    showInputError(phoneEdit, getString("my_input_error_phone_format_wrong"));
                }
                return false;
            }
        } else {
            code = codeEdit.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                if (showToast) {
                    showInputError(codeEdit, getString("my_input_error_code_empty"));
                }
                return false;
            }
            // A non-empty code still fails while isBusy() is true, and no message is shown for
            // this case.
            if (isBusy()) {
                return false;
            }
        }

        return true;
    }

    /**
     * When the countdown prepares, the code button is made unclickable as well as disabled.
     */
    @Override
    public void onPrepare() {
        codeButton.setClickable(false);
        setViewEnabled(codeButton, false);
    }

    @Override
    public void onTick(int second) {
        setViewEnabled(codeButton, false);
        codeButton.setClickable(false);
        // Each tick rewrites the label with the seconds left and keeps the button locked.
        codeButton.setText(formatString("my_get_code_count_down_text", String.valueOf(second)));
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the button is unlocked and relabelled for resending.
        setViewEnabled(codeButton, true);
        codeButton.setClickable(true);
        codeButton.setText(getString("my_get_code_resend"));
    }

    @Override
    public void onLeftClick() {
        // The title bar's back icon acts like the back key and returns to login.
        goBack();
    }

    @Override
    public void onRightClick() {}

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
