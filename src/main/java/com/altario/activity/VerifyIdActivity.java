/*
 * Collects a real name and an ID number, submits them through VerifyManager.verifyIdentity, then
 * reports the outcome to a manager chosen by the fromWhere code given at launch. The launch values
 * canSkip and fromWhere are read from restored state or the Intent, and are saved again when the
 * activity is recreated. Every text change runs a silent validation that enables or disables the
 * submit button, while submitting validates again and shows error messages. Completion, the title
 * bar's left action and the back key each go through a switch on fromWhere, which decides which
 * callback fires before the screen closes.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.manager.ConfigManager;
import com.altario.manager.RewardManager;
import com.altario.manager.SdkCore;
import com.altario.manager.VerifyManager;
import com.altario.open.VerifyInfo;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.StringUtils;
import com.altario.view.SmallTitleBar;

public class VerifyIdActivity extends BaseActivity implements TextWatcher, View.OnClickListener, SmallTitleBar.TitleBarListener {
    public static final String EXTRA_CAN_SKIP = "can_skip";
    public static final String EXTRA_FROM_WHERE = "from_where";
    /**
     * When true, the close icon is shown, and for fromWhere 0 and 2 pressing back fires the verify
     * callback instead of a cancel callback.
     */
    private boolean canSkip;

    private SmallTitleBar titleBar;

    private EditText nameEdit;
    private EditText idEdit;
    private Button submitButton;
    private TextView agreementTipView;
    private TextView verifyTipView;

    /**
     * Chooses how finishVerify and onBackPressed report the result; it is 0 when neither the
     * Intent nor saved state carries it.
     */
    private int fromWhere;

    /**
     * Static launcher; both values travel as Intent extras under the public keys, so restoreArgs
     * can read them back.
     */
    public static void start(Context context, int fromWhere, boolean canSkip) {
        Intent intent = new Intent(context, VerifyIdActivity.class);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        intent.putExtra(EXTRA_CAN_SKIP, canSkip);
        SdkContext.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_verify_id"));
        // Must run before refreshView, which reads canSkip. initViews must also come before
        // refreshView, because refreshView writes to verifyTipView and titleBar.
        restoreArgs(savedInstanceState);
        initViews();
        refreshView();
    }

    /** 处理参数传递  */
    private void restoreArgs(Bundle savedInstanceState) {
        // Saved state takes precedence, so a recreated activity keeps the values it was first
        // launched with; a null Intent yields false and 0.
        if (savedInstanceState != null) {
            canSkip = savedInstanceState.getBoolean(EXTRA_CAN_SKIP, false);
            fromWhere = savedInstanceState.getInt(EXTRA_FROM_WHERE, 0);
        } else {
            canSkip = getIntent() != null && getIntent().getBooleanExtra(EXTRA_CAN_SKIP, false);
            fromWhere = getIntent() != null ? getIntent().getIntExtra(EXTRA_FROM_WHERE, 0) : 0;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same keys that restoreArgs reads, so the values survive recreation.
        outState.putBoolean(EXTRA_CAN_SKIP, canSkip);
        outState.putInt(EXTRA_FROM_WHERE, fromWhere);
        super.onSaveInstanceState(outState);
    }

    /** 初始化控件  */
    private void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.init(this, this);
        titleBar.setBackVisible(false)
                .setTitle(getString("my_center_account_verify"))
                .setCloseIcon("my_title_close");

        nameEdit = findViewByName("my_name_et");
        nameEdit.addTextChangedListener(this);
        idEdit = findViewByName("my_id_et");
        idEdit.addTextChangedListener(this);
        submitButton = findViewByName("my_submit_btn");
        submitButton.setOnClickListener(this);

        agreementTipView = findViewByName("my_tip_tv");
        // LinkMovementMethod makes the ClickableSpan in the tip respond to taps, and the
        // translucent highlight colour replaces the default press highlight.
        agreementTipView.setHighlightColor(getColorByName("my_translucent"));
        agreementTipView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTipView.setText(buildTipText());

        verifyTipView = findViewByName("my_verify_id_tip");
        // Lets the configured tip text scroll when it is longer than the view.
        verifyTipView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private Spannable buildTipText() {
        String highlightText = getString("my_verify_help");
        String tips = formatString("my_verify_hint", highlightText);
        Spannable spannable = new SpannableString(tips);

        // The link covers the first occurrence of the help text inside the formatted hint; for a
        // hint "See Help here" with highlight "Help", start is 4 and end is 8.
        int start = tips.indexOf(highlightText);
        int end = start + highlightText.length();

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                // Opens the help screen with argument 1.
                HelpActivity.start(VerifyIdActivity.this, 1);
            }
        };
        // The colour span uses the same range, so the clickable part is also the recoloured,
        // underlined part.
        spannable.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getColorByName("my_color_main")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private void refreshView() {
        // The tip text comes from the init data held by ConfigManager, looked up with the SDK
        // context.
        verifyTipView.setText(ConfigManager.getInstance().getInitData(SdkContext.getContext()).getVerifyIdTip());
        if (canSkip) {
            titleBar.setCloseVisible(true);
        } else {
            titleBar.hideClose();
        }
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Guards against calls that arrive before initViews has assigned all three views.
        if (nameEdit == null || idEdit == null || submitButton == null) {
            return;
        }
        boolean isValid = validateInputs(false);
        if (isValid) {
            setButtonEnabled(submitButton, true);
        } else {
            setButtonEnabled(submitButton, false);
        }
    }

    /**
     * With sendMessage false it only reports validity, which drives the button state; with true it
     * also shows an error on the first empty field. The name is checked before the ID, so at most
     * one error appears, and input made only of spaces counts as empty because of trim.
     */
    private boolean validateInputs(boolean sendMessage) {
        String name = nameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            if (sendMessage) {
                showInputError(nameEdit, getString("my_input_error_name_empty"));
            }
            return false;
        }
        String id = idEdit.getText().toString().trim();
        if (StringUtils.isEmpty(id)) {
            if (sendMessage) {
                showInputError(idEdit, getString("my_input_error_id_empty"));
            }
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one burst of taps submits only once.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.equals(submitButton)) {
            onSubmit();
        }
    }

    private void onSubmit() {
        verifyId();
    }

    private void verifyId() {
        // Validated again, this time with messages, even though the button is enabled only for
        // valid input.
        boolean isValid = validateInputs(true);
        if (!isValid) {
            return;
        }

        final String realName = nameEdit.getText().toString().trim();
        final String id = idEdit.getText().toString().trim();

        // hideLoading runs in both callback branches, so the loading state ends whatever the
        // request returns.
        showLoading();
        VerifyManager.verifyIdentity(VerifyIdActivity.this, realName, id,
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        hideLoading();
                        showTip(getString("my_verify_success"));
                        finishVerify(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On error the screen stays open with the message, so the user can correct
                        // the input and submit again.
                        hideLoading();
                        showErrorTip(errorMsg);
                    }
                });
    }

    /**
     * Always closes after reporting. Code 1 reports nothing, 4 tells RewardManager to retry or
     * cancel, and 5 hands a VerifyInfo or null to VerifyManager. Any other code fires the verify
     * callback whether or not the verification succeeded.
     */
    private void finishVerify(boolean success) {
        switch (fromWhere) {
            case 1:
                break;
            case 4:
                if (success) {
                    RewardManager.getInstance().retryVerify();
                } else {
                    RewardManager.getInstance().cancelVerify();
                }
                break;
            case 5:
                if (success) {
                    // After success, VerifyInfo is built from the stored user data, using its open
                    // ID, its birthday and its auth flag.
                    UserData user = ConfigManager.getInstance().getUserData(this);
                    VerifyInfo info = new VerifyInfo(user.getOpenId(), user.getBirthday(), user.isAuth());
                    VerifyManager.getInstance().onVerifyResult(info);
                } else {
                    VerifyManager.getInstance().onVerifyResult(null);
                }
                break;
            default:
                VerifyManager.getInstance().fireVerifyCallback();
                break;
        }
        exit();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so a code with no case here, such as 3, leaves the back key with no
        // effect.
        switch (fromWhere) {
            case 1:
                exit();
                break;

            case 0:
                // For codes 0 and 2, a skippable screen fires the verify callback; otherwise a
                // login or pay cancellation is reported before the screen closes.
                if (canSkip) {
                    VerifyManager.getInstance().fireVerifyCallback();
                } else {
                    SdkCore.getInstance().callbackLoginCancel(true);
                }
                exit();
                break;
            case 2:
                if (canSkip) {
                    VerifyManager.getInstance().fireVerifyCallback();
                } else {
                    SdkCore.getInstance().callbackPayCancel();
                }
                exit();
                break;
            case 4:
                RewardManager.getInstance().cancelVerify();
                exit();
                break;
            case 5:
                VerifyManager.getInstance().onVerifyResult(null);
                exit();
                break;
            default:
                break;
        }
    }

    private void exit() {
        close();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke in either field re-evaluates the submit button.
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLeftClick() {
        // The title bar's left action ends verification as unsuccessful, through the same switch
        // as a completed submit.
        finishVerify(false);
    }

    @Override
    public void onRightClick() {

    }
}
