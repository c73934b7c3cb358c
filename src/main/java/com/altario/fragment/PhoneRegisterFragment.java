/*
 * Runs registration with a phone number and a verification code, gated by a user-agreement
 * checkbox, and offers links to login, account registration and tourist entry. initData reads the
 * login config for the starting agreement state, the back behaviour and the account-register
 * label. validateInput requires the agreement as well as a valid phone or code, so ticking the
 * checkbox re-evaluates both buttons at once. requestCode sends a code through
 * AccountManager.bindAccount and starts the shared CountdownManager timer, whose callbacks drive
 * the code button. submitRegister sends the phone and code to AccountManager.queryAccountInfo and,
 * on success, hands the returned token and username to SetPswActivity.
 */
package com.altario.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.activity.CommonWebActivity;
import com.altario.activity.LoginActivity;
import com.altario.activity.SetPswActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.CaptchaResult;
import com.altario.bean.GlobalData;
import com.altario.bean.VerificationCodeData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.CountDownHelper;
import com.altario.util.CountdownManager;
import com.altario.util.StringUtils;

public class PhoneRegisterFragment extends BaseFragment implements View.OnClickListener, CountDownHelper.CountDownListener {
    public static final String FRAGMENT_TAG = "PhoneRegisterFragment";
    private static final String SAVE_PHONE_KEY = "save_phone";
    private static final String SAVE_CODE_KEY = "save_code";
    private TextView versionText;

    private EditText phoneEdit;
    private String phone;
    private EditText codeEdit;
    private String code;
    private Button codeButton;
    private Button submitButton;
    private View uaBar;
    private TextView uaText;
    private ImageView agreeCheckbox;
    private String registerButtonText;
    private boolean showBackLogin;
    private boolean agreed;
    private TextView gotoLoginText;
    private ImageView gotoLoginIcon;
    private TextView touristText;
    private ImageView touristIcon;
    private TextView accountRegisterText;
    private ImageView accountRegisterIcon;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The agreement starts ticked or not according to the config. showBackLogin is true only
        // when the register mode equals 1, and it decides what onBackPressed does.
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(activity);
        agreed = globalData.getLoginConfig().isAgreementChecked();
        showBackLogin = globalData.getLoginConfig().getRegisterMode() == 1;
        registerButtonText = globalData.getLoginConfig().getAccountRegisterText();
        // A blank configured label falls back to the my_quick_register string.
        if (TextUtils.isEmpty(registerButtonText)) {
            registerButtonText = getString("my_quick_register");
        }
        // On a fresh start both fields are empty strings rather than null, so setupViews can pass
        // them straight to setText.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(SAVE_PHONE_KEY, "");
            code = savedInstanceState.getString(SAVE_CODE_KEY, "");
        } else {
            phone = "";
            code = "";
        }
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_register_by_phone";
    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {
        versionText = findView(containerView, "my_sdk_version_tv");
        uaBar = findView(containerView, "my_ua_bar");
        uaText = findView(containerView, "my_ua_tv");
        // A plain tap on the agreement text toggles the checkbox through onClick.
        // LinkMovementMethod lets the ClickableSpan built in buildAgreementText receive taps on
        // the agreement title.
        uaText.setOnClickListener(this);
        uaText.setHighlightColor(getColor("my_translucent"));
        uaText.setMovementMethod(LinkMovementMethod.getInstance());
        uaText.setText(buildAgreementText());
        agreeCheckbox = findView(containerView, "my_ua_iv");
        agreeCheckbox.setOnClickListener(this);
        // Each option has a text and an icon, and both are routed to onClick.
        gotoLoginText = findView(containerView, "my_goto_login_btn");
        gotoLoginText.setOnClickListener(this);
        gotoLoginIcon = findView(containerView, "my_goto_login_iv");
        gotoLoginIcon.setOnClickListener(this);
        accountRegisterText = findView(containerView, "my_account_register_btn");
        accountRegisterText.setOnClickListener(this);
        accountRegisterIcon = findView(containerView, "my_account_register_iv");
        accountRegisterIcon.setOnClickListener(this);
        touristText = findView(containerView, "my_goto_tourist_btn");
        touristText.setOnClickListener(this);
        touristIcon = findView(containerView, "my_goto_tourist_iv");
        touristIcon.setOnClickListener(this);
        codeButton = findView(containerView, "my_code_btn");
        codeButton.setOnClickListener(this);
        submitButton = findView(containerView, "my_submit_btn");
        submitButton.setOnClickListener(this);
        phoneEdit = findView(containerView, "my_phone_et");
        // Phone edits re-check the phone, and the agreement, to show or hide the code button.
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
        // Code edits re-check the code, and the agreement, to show or hide the submit button.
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
    }

    private void updatePhoneState() {
        // Returns quietly if called before initViews has found the phone box.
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
     * The phone and code rules match the login screen: the phone needs 11 untrimmed characters
     * starting with "1", and the code needs trimmed, non-empty text that passes isCodeInvalid.
     * Whichever half is checked, the agreement must also be ticked. Example: "12345678901" with
     * the box unticked returns false, so the code button stays hidden until the user agrees.
     */
    private boolean validateInput(boolean needCode, boolean needToast) {
        if (!needCode) {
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
        // With needToast set, an unticked agreement flashes the agreement bar and shows a tip. A
        // silent check just returns false.
        if (!agreed) {
            if (needToast) {
                showAgreementTip();
                showToast(getString("my_user_agreement_tip"));
            }
            return false;
        }
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        accountRegisterText.setText(registerButtonText);
        versionText.setText(SdkContext.getSdkVersion(activity));
        phoneEdit.setText(phone);
        codeEdit.setText(code);
        // The checkbox image is set before the button updates so the picture matches the agreed
        // value that validateInput reads.
        updateCheckbox();
        updatePhoneState();
        updateSubmitState();
        addCountdownListener();
        // Tourist entry is shown only when it is enabled and not restricted; either condition
        // failing hides both the text and the icon.
        if (!SdkContext.isTouristEnabled(SdkContext.getContext()) || SdkContext.isTouristRestricted(SdkContext.getContext())) {
            setViewVisible(touristText, false);
            setViewVisible(touristIcon, false);
        } else {
            showView(touristText);
            showView(touristIcon);
        }
    }

    private void toggleAgreement() {
        // validateInput depends on agreed, so flipping it must be followed by refreshing both
        // buttons.
        agreed = !agreed;
        updateCheckbox();
        updatePhoneState();
        updateSubmitState();
    }

    private void updateCheckbox() {
        agreeCheckbox.setImageResource(getResId(agreed ? "my_checkbox_checked" : "my_checkbox_unchecked"));
    }

    @Override
    public void onBackPressed() {
        // In register mode 1, back goes to account registration. In any other mode, the login is
        // cancelled through SdkCore and the flow exits.
        if (showBackLogin) {
            gotoAccountRegister();
        } else {
            SdkCore.getInstance().cancelLogin();
            exit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(SAVE_PHONE_KEY, phone);
        outState.putString(SAVE_CODE_KEY, code);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored. The agreement text and the checkbox icon both toggle the
        // agreement.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.equals(gotoLoginText) || view.equals(gotoLoginIcon)) {
            gotoLogin();
        } else if (view.equals(accountRegisterText) || view.equals(accountRegisterIcon)) {
            gotoAccountRegister();
        } else if (view.equals(codeButton)) {
            requestCode();
        } else if (view.equals(submitButton)) {
            submitRegister();
        } else if (view.equals(uaText) || view.equals(agreeCheckbox)) {
            toggleAgreement();
        } else if (view.equals(touristText) || view.equals(touristIcon)) {
            gotoTourist();
        }
    }

    private void gotoTourist() {
        switchTo("TouristFragment");
    }

    private void gotoAccountRegister() {
        switchTo("AccountRegisterFragment");
    }

    private void requestCode() {
        if (!validateInput(false, true)) {
            return;
        }
        // Stored for submitRegister, which sends this number rather than the current box content.
        phone = phoneEdit.getText().toString();
        showLoading();
        // This call differs from the login screen's code request only in passing 5 instead of 6 as
        // the final number.
        AccountManager.bindAccount(activity, 0L, "", "", phone, 5, new ResultCallback<VerificationCodeData>() {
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

    private void submitRegister() {
        if (!validateInput(true, true)) {
            return;
        }
        // The trimmed code is stored so onSaveInstanceState can save it.
        code = codeEdit.getText().toString().trim();
        showLoading();
        AccountManager.queryAccountInfo(activity, phone, code, new ResultCallback<CaptchaResult>() {
            @Override
            public void onSuccess(CaptchaResult data) {
                // The countdown is stopped only on success. On error it keeps running, the message
                // is shown and the submit button shakes.
                stopCountdown();
                hideLoading();
                onRegisterSuccess(data);

            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showToast(message);
                shakeView(submitButton);
            }
        });
    }

    private void onRegisterSuccess(CaptchaResult data) {
        // The CaptchaResult must carry the token and username needed by the set-password screen.
        // This screen then finishes with success.
        SetPswActivity.start(activity, data.getToken(), data.getUsername());
        finishWithSuccess();
    }

    private void gotoLogin() {
        // Opens the standalone login activity and closes this fragment's flow.
        LoginActivity.start(activity);
        exit();
    }

    private void openAgreement() {
        // The agreement URL comes from the init data each time the link is tapped, and opens in
        // CommonWebActivity under the agreement title.
        CommonWebActivity.start(activity, getString("my_user_agreement_title"), ConfigManager.getInstance().getInitData(activity).getUserAgreementUrl(), false);
    }

    @Override
    public void onPrepare() {
        // Locks the code button before the countdown ticks.
        codeButton.setClickable(false);
        setViewVisible(codeButton, false);
    }

    @Override
    public void onTick(int count) {
        setViewVisible(codeButton, false);
        codeButton.setClickable(false);
        // Each tick writes the remaining count into the label and keeps the button unclickable.
        codeButton.setText(getFormattedString("my_get_code_count_down_text", String.valueOf(count)));
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the button becomes clickable again with the resend label.
        setViewVisible(codeButton, true);
        codeButton.setClickable(true);
        codeButton.setText(getString("my_get_code_resend"));
    }

    /**
     * Formats the agreement sentence around the title, then makes exactly the title's characters
     * clickable and coloured. Example: a title of length 4 found at index 7 gets both spans over 7
     * to 11. The formatted sentence must contain the title, because indexOf would return -1 and
     * setSpan does not accept a negative start.
     */
    private Spannable buildAgreementText() {
        String uaTitle = getString("my_user_agreement");
        String content = getFormattedString("my_agree_to_register", uaTitle);
        Spannable sp = new SpannableString(content);
        int index = content.indexOf(uaTitle);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is removed, so the link is marked only by the ForegroundColorSpan
                // colour.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                openAgreement();
            }
        }, index, index + uaTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getColor("my_color_main")), index, index + uaTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Fades a new background on the agreement bar from alpha 0 to 70 and back. With 200 ms per
     * pass, 9 repeats and REVERSE mode, that makes 10 passes: 2000 ms, or five pulses.
     * onAnimationEnd sets alpha to 0, so the bar ends transparent.
     */
    private void showAgreementTip() {
        final Drawable bg = getDrawable("my_shape_bg_ua");
        bg.setAlpha(0);
        ViewCompat.setBackground(uaBar, bg);
        final ValueAnimator animator = ObjectAnimator.ofInt(bg, "alpha", 0, 70);
        animator.setDuration(200);
        animator.setRepeatCount(9);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bg.setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }
}
