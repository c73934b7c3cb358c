/*
 * Lets a user confirm an account name and choose a password, then submits both through
 * AccountManager.oneKeyLogin. onCreate runs initData, initViews and loadData in order: the user id
 * and name come from the intent or saved state, the views are wired, and any saved text is put
 * back. Every text change and name edit re-runs validateInput silently to enable or disable the
 * submit button, while submitting runs it again with error tips. On success, SdkCore is told about
 * the login and the page closes; the back key does nothing.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;
import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.Logger;
import com.altario.util.RegexUtils;
import com.altario.util.StringUtils;
import com.altario.view.MySetAccountNameDialog;
import com.altario.view.SmallTitleBar;

public class SetPswActivity extends BaseActivity implements TextWatcher, View.OnClickListener, SmallTitleBar.TitleBarListener {
    public static final String USER_ID_KEY = "userid";
    public static final String USER_NAME_KEY = "username";
    public static final String KEY_PASSWORD = "password";
    private static final String TAG = Logger.makeTag("SetPswActivity");
    private SmallTitleBar titleBar;
    private TextView accountTv;
    private ImageView editAccountBtn;
    private EditText passwordEt;
    private ImageView showPasswordBtn;
    private Button submitBtn;
    /**
     * These fields hold the name and password as received at start or restore. After loadData, the
     * views rather than these fields hold the current values.
     */
    private String username;
    private String password;
    private boolean showPassword;
    private long userId;

    public static void start(Context context, long userId, String accountName) {
        Intent intent = new Intent(context, SetPswActivity.class);
        intent.putExtra(USER_ID_KEY, userId);
        intent.putExtra(USER_NAME_KEY, accountName);
        SdkContext.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_set_psw"));
        initData(savedInstanceState);
        initViews();
        loadData();
    }

    /**
     * Intent values are read first, and the saved bundle overrides them when present; the password
     * is only ever restored from the bundle. The visibility toggle always restarts as hidden, even
     * after recreation.
     */
    private void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing user id extra reads as 0.
            userId = getIntent().getLongExtra(USER_ID_KEY, 0);
            username = getIntent().getStringExtra(USER_NAME_KEY);
        }
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong(USER_ID_KEY);
            username = savedInstanceState.getString(USER_NAME_KEY);
            password = savedInstanceState.getString(KEY_PASSWORD);
        }
        showPassword = false;
    }

    private void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.setup(this, this);
        titleBar.setLeftVisible(false).setTitle(getString("my_set_psw")).hideRightButton();

        accountTv = findViewByName("my_account_tv");
        editAccountBtn = findViewByName("my_edit_account_btn");
        editAccountBtn.setOnClickListener(this);

        passwordEt = findViewByName("my_password_et");
        passwordEt.addTextChangedListener(this);
        showPasswordBtn = findViewByName("my_show_password_cb");
        showPasswordBtn.setOnClickListener(this);

        submitBtn = findViewByName("my_submit_btn");
        submitBtn.setOnClickListener(this);
    }

    private void loadData() {
        accountTv.setText(username);
        // Setting restored text also fires onTextChanged and so calls refreshSubmitState. The
        // explicit call below covers the case where there is no saved password.
        if (!StringUtils.isEmpty(password)) {
            passwordEt.setText(password);
        }
        togglePasswordVisibility();
        refreshSubmitState();
    }

    private void refreshSubmitState() {
        // Returns early if this is called before initViews has found both views.
        if (accountTv == null || passwordEt == null) {
            return;
        }

        if (validateInput(false)) {
            setButtonEnabled(submitBtn, true);
        } else {
            setButtonEnabled(submitBtn, false);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so with displayTips only that one message
     * is shown. The account must be non-empty, at least 6 characters long, and accepted by
     * isAccountValid. The password must be 6 to 20 characters inclusive, with no '#' and no
     * character above 255. For example, "abc#1234" fails on the '#' before the character scan
     * runs.
     */
    private boolean validateInput(boolean displayTips) {
        String username = accountTv.getText().toString();
        if (StringUtils.isEmpty(username)) {
            if (displayTips) {
                showInputError(accountTv, getString("my_input_error_account_empty"));
            }
            return false;
        } else if (username.length() < 6) {
            if (displayTips) {
                showInputError(accountTv, getString("my_input_error_account_length_wrong"));
            }
            return false;
        } else if (!isAccountValid(username)) {
            if (displayTips) {
                showInputError(accountTv, getString("my_input_error_account_format_tip"));
            }
            return false;
        }

        String password = passwordEt.getText().toString();
        if (StringUtils.isEmpty(password)) {
            if (displayTips) {
                showInputError(passwordEt, getString("my_input_error_password_empty"));
            }
            return false;
        } else if (password.length() < 6 || password.length() > 20) {
            if (displayTips) {
                showInputError(passwordEt, getString("my_input_error_password_length_wrong"));
            }
            return false;
        } else if (isPasswordForbidden(password)) {
            if (displayTips) {
                showInputError(passwordEt, getString("my_input_error_account_forbidden_characters"));
            }
            return false;
        } else {
            // only Latin-1 characters are allowed in the password
            char[] cs = password.toCharArray();
            for (char ch : cs) {
                // For example, 'é' (233) passes, while any CJK character, whose code is above 255,
                // fails.
                if (ch > 255) {
                    if (displayTips) {
                        showInputError(passwordEt, getString("my_input_error_password_format_wrong"));
                    }
                    return false;
                }
            }
            return true;
        }
    }

    private boolean isPasswordForbidden(String psw) {
        // The pattern matches any string containing at least one '#'.
        return RegexUtils.matches("(.*)?[#]+(.*)?", psw);
    }

    /**
     * Only emptiness and RegexUtils.containsLetter are checked here; the length rule is enforced
     * in validateInput.
     */
    private boolean isAccountValid(String account) {
        if (StringUtils.isEmpty(account)) {
            return false;
        } else if (!RegexUtils.containsLetter(account)) {
            Logger.debug(TAG, "isAccountValid ... 字符串不包含字母");
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong(USER_ID_KEY, userId);
        // The name is saved from the text view rather than the field, so a name changed through
        // the dialog survives recreation.
        outState.putString(USER_NAME_KEY, accountTv.getText().toString());
        outState.putString(KEY_PASSWORD, passwordEt.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Repeat taps flagged by ClickUtils.isFastClick are dropped before any button is handled.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (view.equals(editAccountBtn)) {
            showAccountDialog();
        } else if (view.equals(submitBtn)) {
            submit();
        } else if (view.equals(showPasswordBtn)) {
            showPassword = !showPassword;
            togglePasswordVisibility();
        }
    }

    private void togglePasswordVisibility() {
        int resId = showPassword ? getDrawableId("my_show_psw_iv") : getDrawableId("my_hide_psw_iv");
        showPasswordBtn.setImageResource(resId);

        if (passwordEt == null) {
            return;
        }

        if (showPassword) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type changes, the caret is moved to the end of the text so that typing
        // continues after the last character.
        Editable text = passwordEt.getText();
        Selection.setSelection(text, text.length());
    }

    private void showAccountDialog() {
        MySetAccountNameDialog.show(this, new MySetAccountNameDialog.OnNameSetListener() {
            @Override
            public void onNameSet(String name) {
                // An empty name from the dialog leaves the previous name in place, but the submit
                // state is refreshed either way.
                if (!StringUtils.isEmpty(name)) {
                    accountTv.setText(name);
                }
                refreshSubmitState();
            }
        });
    }

    private void submit() {
        doSubmit();
    }

    private void doSubmit() {
        // Input is validated again with tips, so the first failing rule is reported and nothing is
        // sent.
        if (!validateInput(true)) {
            return;
        }

        String username = accountTv.getText().toString();
        String password = passwordEt.getText().toString();
        // The loading view is hidden on both outcomes. An error only shows a toast and leaves the
        // inputs in place for another attempt.
        showLoading();
        AccountManager.oneKeyLogin(this, userId, username, password, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                hideLoading();
                onSetPswSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                hideLoading();
                showToast(errorInfo);
            }
        });
    }

    private void onSetPswSuccess(UserData data) {
        // SdkCore is notified with the application context rather than this activity, and then the
        // page closes.
        SdkCore.getInstance().onLoginSuccess(getApplicationContext(),
                false,
                2);
        closePage();
    }

    /**
     * Both title buttons are hidden in initViews, so these handlers do nothing.
     */
    @Override
    public void onTitleBarLeftClick() {

    }

    @Override
    public void onTitleBarRightClick() {
    }

    /**
     * This override does not call super, so the back key is swallowed. Within this class, the page
     * closes only after a successful submit.
     */
    @Override
    public void onBackPressed() {
    }
}
