/*
 * Runs a quick account registration screen whose fields start with a generated guest account, or
 * with the pair saved in the instance state after recreation. Both fields use this class as their
 * watcher, so each change re-runs validation quietly to enable the submit button. validateInput
 * also copies the field text into the account and password fields, which are the values saved and
 * submitted. Submission also requires the user agreement to be checked: the agreement link opens a
 * web page, and a failed check flashes the agreement bar. Config sets the initial check state and
 * what back does, SdkContext decides whether the tourist entry shows, and a successful
 * AccountManager.register is reported to SdkCore before the screen exits.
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
import android.text.Spanned;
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
import com.altario.api.ResultCallback;
import com.altario.bean.Account;
import com.altario.bean.GlobalData;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.Logger;
import com.altario.util.RegexUtils;
import com.altario.util.StringUtils;

public class AccountRegisterFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    public static final String FRAGMENT_TAG = "AccountRegisterFragment";
    private static final String TAG = Logger.createTag(FRAGMENT_TAG);

    /**
     * Keys under which account and password are saved and restored across recreation.
     */
    private static final String KEY_ACCOUNT = "account" ;
    private static final String KEY_PASSWORD = "password";

    //components
    private TextView versionTv;
    private ImageView gotoLoginIv;
    private TextView gotoLoginBtn;
    private ImageView phoneRegisterIv;
    private TextView phoneRegisterBtn;
    private ImageView touristIv;
    private TextView touristBtn;
    private EditText accountEt;
    private ImageView accountDeleteIv;
    private EditText passwordEt;
    private ImageView pswDeleteIv;

    private Button submitBtn;

    private TextView uaText;
    private ImageView uaCheckIv;
    private View uaBar;

    /**
     * Hold the field text as last copied in validateInput; onSaveInstanceState saves these and
     * submitRegister sends them.
     */
    private String account;
    private String password;

    /**
     * The initial value comes from config. The checkbox or the agreement text flips it, and
     * validation refuses to pass while it is false.
     */
    private boolean userAgreed;
    /**
     * True when the configured register type is 1. Then back cancels login and exits, and the
     * value is also passed to SdkCore.onLoginSuccess after registering. Otherwise back switches to
     * the phone register fragment.
     */
    private boolean backExits;

    private String registerTitle;

    @Override
    public String getFragmentName() {
        return FRAGMENT_TAG;
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_register_by_account";
    }

    @Override
    protected void initData(Bundle savedState) {
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(context);
        userAgreed = globalData.getConfig().isAgreementChecked();
        backExits = globalData.getConfig().getRegisterType() == 1;

        // Falls back to the quick-register string when config gives no title.
        registerTitle = globalData.getConfig().getRegisterTitle();
        if (TextUtils.isEmpty(registerTitle)) {
            registerTitle = getString("my_quick_register");
        }

        // After recreation, the saved pair is restored, defaulting to empty strings; a fresh start
        // generates a guest account instead. The local variable shadows the field, hence the this.
        // prefix.
        if (savedState != null) {
            account = savedState.getString(KEY_ACCOUNT,"");
            password = savedState.getString(KEY_PASSWORD,"");
        } else {
            Account account = AccountManager.createGuestAccount();
            this.account = account.getUsername();
            this.password = account.getPassword();
        }

        // Only the account is written to the log.
        Logger.debug(TAG, "initData: account=%s", account);
    }

    @Override
    protected void initViews(View contentView, Bundle savedState) {
        versionTv = findViewByName(contentView, "my_sdk_version_tv");

        gotoLoginBtn = findViewByName(contentView, "my_goto_login_btn");
        gotoLoginBtn.setOnClickListener(this);
        gotoLoginIv = findViewByName(contentView, "my_goto_login_iv");
        gotoLoginIv.setOnClickListener(this);

        phoneRegisterBtn = findViewByName(contentView, "my_phone_register_btn");
        phoneRegisterBtn.setOnClickListener(this);
        phoneRegisterIv = findViewByName(contentView, "my_phone_register_iv");
        phoneRegisterIv.setOnClickListener(this);

        touristBtn = findViewByName(contentView, "my_goto_tourist_btn");
        touristBtn.setOnClickListener(this);
        touristIv = findViewByName(contentView, "my_goto_tourist_iv");
        touristIv.setOnClickListener(this);

        accountDeleteIv = findViewByName(contentView, "my_account_delete_iv");
        accountDeleteIv.setOnClickListener(this);
        pswDeleteIv = findViewByName(contentView, "my_psw_delete_iv");
        pswDeleteIv.setOnClickListener(this);

        submitBtn = findViewByName(contentView, "my_submit_btn");
        submitBtn.setOnClickListener(this);

        uaBar = findViewByName(contentView, "my_ua_bar");
        uaText = findViewByName(contentView, "my_ua_tv");
        uaText.setOnClickListener(this);
        uaText.setHighlightColor(getColor("my_translucent"));
        // LinkMovementMethod lets the clickable span from buildAgreementText receive taps; the
        // translucent highlight color sets that link's pressed look.
        uaText.setMovementMethod(LinkMovementMethod.getInstance());
        uaText.setText(buildAgreementText());

        uaCheckIv = findViewByName(contentView, "my_ua_iv");
        uaCheckIv.setOnClickListener(this);

        accountEt = findViewByName(contentView, "my_account_et");
        // The watcher is attached before setText, but passwordEt is still null here, so
        // updateSubmitState returns early; the password setText below is the first to run
        // validation.
        accountEt.addTextChangedListener(this);
        accountEt.setText(account);

        passwordEt = findViewByName(contentView, "my_password_et");
        passwordEt.addTextChangedListener(this);
        passwordEt.setText(password);

    }


    @Override
    protected void setupViews(Bundle savedState) {
        versionTv.setText(SdkContext.getSdkVersion(this.context));
        // Setting the text again runs the shared watcher, so validation, including the userAgreed
        // rule, decides the button state once the view is shown.
        accountEt.setText(account);
        passwordEt.setText(password);
        // Only redraws the checkbox; the submit state comes from the watcher runs just above.
        updateUaCheckbox();
        // The tourist entry shows only when SdkContext reports tourist login as enabled and not
        // hidden.
        if (SdkContext.isTouristLoginEnabled(SdkContext.getContext()) &&  !SdkContext.isTouristLoginHidden(SdkContext.getContext())) {
            showView(touristBtn);
            showView(touristIv);
        } else {
            hideView(touristBtn, true);
            hideView(touristIv, true);
        }
    }

    private void updateUaCheckbox() {
        this.uaCheckIv.setImageResource(getDrawableId(this.userAgreed ? "my_checkbox_checked" : "my_checkbox_unchecked"));
    }

    @Override
    public void onBackPressed() {
        if (backExits) {
            SdkCore.getInstance().cancelLogin();
            exit();
        } else{
            switchFragment("PhoneRegisterFragment");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the values last copied by validateInput, which the watcher refreshes on text
        // changes, so they follow the fields.
        outState.putString(KEY_ACCOUNT, account);
        outState.putString(KEY_PASSWORD,password);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Too-quick clicks are dropped before dispatch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.equals(pswDeleteIv)) {
            clearPassword();
        }
        else if (v.equals(accountDeleteIv)) {
            clearAccount();
        }
        else if (v.equals(uaText) || v.equals(uaCheckIv)) {
            toggleUserAgreement();
        }
        else if (v.equals(submitBtn)) {
            submitRegister();
        }
        else if (v.equals(gotoLoginBtn) || v.equals(gotoLoginIv)) {
            gotoLogin();
        }
        else if (v.equals(phoneRegisterBtn) || v.equals(phoneRegisterIv)) {
            gotoPhoneRegister();
        }
        else if (v.equals(touristBtn) || v.equals(touristIv)){
            gotoTourist();
        }
    }

    private void gotoTourist() {
        switchFragment("TouristFragment");
    }

    private void toggleUserAgreement() {
        // Flips the flag, redraws the checkbox and re-runs quiet validation, because the flag is
        // one of its rules.
        userAgreed = !userAgreed;
        updateUaCheckbox();
        updateSubmitState();
    }

    private void gotoPhoneRegister() {
        switchFragment("PhoneRegisterFragment");
    }

    private void gotoLogin() {
        // Starts the login activity, then leaves this screen with exit().
        LoginActivity.start(context);
        exit();
    }

    private void submitRegister() {
        // Validation with messages also refreshes account and password from the fields, so the
        // values sent below are the current text.
        if (!validateInput(true)) {
            return;
        }

        showLoading();

        // The fourth argument is true. On error, only the loading indicator is removed and the
        // returned message shown; the fields stay as typed.
        AccountManager.register(context, account, password, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((UserData) result);
            }
            private void handleSuccess(UserData userData) {
                hideLoading();
                onRegisterSuccess(userData);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }
        });
    }

    private void onRegisterSuccess(UserData data) {
        // Passes backExits and 1 to SdkCore, where the login screen passes false and 0, then
        // exits.
        SdkCore.getInstance().onLoginSuccess(this.context.getApplicationContext(), backExits, 1);
        exit();
    }

    private void clearAccount() {
        // Clearing fires the shared watcher, so the submit button stays disabled until the field
        // is refilled; clearPassword works the same way.
        if (this.accountEt != null) {
            this.accountEt.setText("");
        }
    }

    private void clearPassword() {
        if (this.passwordEt != null) {
            this.passwordEt.setText("");
        }
    }

    private void openUserAgreement() {
        // Reached from the agreement span's click; opens a web page at the user agreement URL from
        // the init data, with the agreement title and false as the last argument.
        CommonWebActivity.start(context, getString("my_user_agreement_title"), ConfigManager.getInstance().getInitData(context).getUserAgreementUrl(),false);
    }

    private void updateSubmitState() {
        // Guards against watcher calls made while initViews is still looking up views.
        if (this.accountEt == null || this.passwordEt == null || this.submitBtn == null) {
            return;
        }
        boolean canSubmit = validateInput(false);
        if (!canSubmit) {
            this.setButtonEnabled(submitBtn, false);
        } else {
            this.setButtonEnabled(submitBtn, true);
        }
    }

    /**
     * First copies both fields into account and password, then applies rules in order, stopping at
     * the first failure and showing messages only when showToast is true. The account must be
     * non-empty, at least 6 characters and contain a letter. The password must be non-empty, 6 to
     * 20 characters, free of '#' and with every char at most 255. The agreement must be checked.
     * E.g. '123456' passes the length check but fails the letter rule, while 'abc123' passes.
     */
    private boolean validateInput(boolean showToast) {
        this.account = this.accountEt.getText().toString();
        this.password = this.passwordEt.getText().toString();
        if (StringUtils.isEmpty(this.account)) {
            if (showToast) {
                showInputError(accountEt, getString("my_input_error_account_empty"));
            }
            return false;
        }
        if (this.account.length() < 6 ) {
            if (showToast) {
                showInputError(accountEt, getString("my_input_error_account_length_wrong"));
            }
            return false;
        }
        if (!isAccountFormatValid(this.account)) {
            if (showToast) {
                showInputError(accountEt, getString("my_input_error_account_format_tip"));
            }
            return false;
        }
        if (StringUtils.isEmpty(this.password)) {
            if (showToast) {
                showInputError(passwordEt, getString("my_input_error_password_empty"));
            }
            return false;
        }
        if (this.password.length() < 6 || this.password.length() > 20) {
            if (showToast) {
                showInputError(passwordEt, getString("my_input_error_password_length_wrong"));
            }
            return false;
        }
        if (hasForbiddenChars(this.password)) {
            if (showToast) {
                showInputError(passwordEt, getString("my_input_error_account_forbidden_characters"));
            }
            return false;
        }
        char[] chars = this.password.toCharArray();
        for (char c : chars) {
            if (c > 255) {
                if (showToast) {
                    showInputError(passwordEt, getString("my_input_error_password_format_wrong"));
                }
                return false;
            }
        }
        // An agreement failure flashes the agreement bar as well as showing a toast.
        if (!this.userAgreed) {
            if (showToast) {
                flashUaHighlight();
                showToast(getString("my_user_agreement_tip"));
            }
            return false;
        }
        return true;
    }

    private boolean hasForbiddenChars(String value) {
        // The pattern describes any text that holds one or more '#', so 'ab#cd' and '#' count as
        // forbidden and 'abcd' does not.
        return RegexUtils.matches("(.*)?[#]+(.*)?", value);
    }

    private boolean isAccountFormatValid(String account) {
        if (StringUtils.isEmpty(account)) {
            return false;
        }
        // The empty check above repeats validateInput's own; the rule that matters here is that
        // RegexUtils.containsLetter must report at least one letter.
        if (!RegexUtils.containsLetter(account)) {
            Logger.warn(TAG, "isAccountValid ... 字符串不包含字母");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields use this class as their watcher, so a change in either field recomputes the
        // submit state.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private Spannable buildAgreementText() {
        // The agreement name is formatted into the sentence, and both spans cover its first
        // occurrence, e.g. a 4-character name at index 10 spans 10 to 14.
        String agreement = getString("my_user_agreement");
        String preText = formatString("my_agree_to_register",agreement);
        Spannable spannable = new SpannableString(preText);
        int start = preText.indexOf(agreement);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color but drops the underline the base span would draw.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                openUserAgreement();
            }
        }, start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Exclusive-exclusive spans do not grow when text is inserted at their edges.
        spannable.setSpan(new ForegroundColorSpan(getColor("my_color_main")),  start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void flashUaHighlight() {
        // A fresh highlight drawable goes behind the bar at alpha 0 before animating, so the bar
        // starts with no visible highlight.
        final Drawable uaHighlight = getDrawable("my_shape_bg_ua");
        uaHighlight.setAlpha(0);
        ViewCompat.setBackground(uaBar, uaHighlight);

        // Alpha rises from 0 to 70 over 200 ms. With 9 repeats in REVERSE mode there are 10
        // passes: 5 pulses in 2000 ms, ending on a downward pass at 0.
        ValueAnimator animator = ObjectAnimator.ofInt(uaHighlight, "alpha", 0, 70);
        animator.setDuration(200);
        animator.setRepeatCount(9);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces alpha to 0 at the end so the bar is left without a visible highlight.
                uaHighlight.setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

}
