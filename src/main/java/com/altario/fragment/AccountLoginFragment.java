/*
 * Drives an account-and-password login screen. Stored accounts, merged with a pair kept in
 * preferences, are filtered down to entries that have both a username and a password, and the
 * first one pre-fills the two fields. Each text change re-runs validation quietly to enable or
 * disable the submit button. Submit runs the same rules with messages, then calls
 * AccountManager.login and reports success to SdkCore. The accountFilled flag ties fills made in
 * code to the account watcher, so a fill keeps its password but a typed account change clears it.
 * A popup lets the user pick or delete stored accounts, and other buttons go to register, phone
 * login or password recovery.
 */
package com.altario.fragment;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.activity.FindPswActivity;
import com.altario.activity.RegisterActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.Account;
import com.altario.bean.UserData;
import com.altario.error.ErrorMessages;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.manager.SdkCore;
import com.altario.resource.AccountStore;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.util.StringUtils;
import com.altario.view.AccountListPopup;

import java.util.ArrayList;
import java.util.List;

public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {
    public static final String FRAGMENT_TAG = "AccountLoginFragment";

    private TextView versionTv;

    private ImageView registerIv;
    private TextView registerBtn;

    private TextView phoneLoginBtn;
    private ImageView phoneLoginIv;

    private TextView forgetPasswordBtn;

    private ImageView accountListIv;
    //components
    private View accountBar;
    private EditText accountEt;
    private EditText passwordEt;
    private Button submitBtn;

    /**
     * Set true just before the fields are filled in code, either by auto-fill or by a popup pick;
     * onAccountChanged reads it on the next account change and resets it.
     */
    private boolean accountFilled;

    /**
     * Assigned in loadSavedAccount; every later read or removal in this class goes through this
     * instance.
     */
    private AccountStore accountStore;
    /**
     * Filtered copy of the store's accounts, rebuilt by refreshAccountList; index 0 is the
     * auto-fill candidate.
     */
    private List<Account> accountList;

    /**
     * Holds the popup from the latest showAccountPopup call; the delete handler pushes refreshed
     * lists into it, and a selection dismisses it and sets it back to null.
     */
    private AccountListPopup accountPopup;

    @Override
    public String getFragmentName() {
        return FRAGMENT_TAG;
    }

    @Override
    protected String getLayoutResName() {
        return "my_fragment_login_by_account";
    }

    @Override
    protected void initData(Bundle savedState) {
        // The list is loaded here because setupViews reads it to decide on auto-fill and on
        // whether the account-list arrow is shown.
        loadSavedAccount();
    }

    @Override
    protected void initViews(View contentView, Bundle savedState) {
        versionTv = findViewByName(contentView, "my_sdk_version_tv");
        registerIv = findViewByName(contentView,"my_register_iv");
        registerIv.setOnClickListener(this);
        registerBtn = findViewByName(contentView, "my_register_btn");
        registerBtn.setOnClickListener(this);
        phoneLoginBtn = findViewByName(contentView, "my_phone_login_btn");
        phoneLoginBtn.setOnClickListener(this);
        phoneLoginIv = findViewByName(contentView, "my_phone_login_iv");
        phoneLoginIv.setOnClickListener(this);

        forgetPasswordBtn = findViewByName(contentView, "my_forget_password_btn");
        forgetPasswordBtn.setOnClickListener(this);

        accountListIv = findViewByName(contentView,"my_account_list_iv");
        accountListIv.setOnClickListener(this);

        accountBar = findViewByName(contentView, "my_account_bar");
        accountEt = findViewByName(contentView, "my_account_et");
        // Only onTextChanged acts, so every change to the account field goes through
        // onAccountChanged, including setText from code.
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onAccountChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordEt = findViewByName(contentView, "my_password_et");
        // Password edits only recompute the submit button state.
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onPasswordChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitBtn = findViewByName(contentView, "my_submit_btn");
        submitBtn.setOnClickListener(this);

    }

    /**
     * When both are non-empty, merges the username/password pair kept in preferences into the
     * account store, passing an empty string and 1 as the other constructor arguments. It then
     * builds accountList from the store. accountStore is assigned here, so this must run before
     * refreshAccountList or the popup use it.
     */
    private void loadSavedAccount() {
        accountStore = new AccountStore(context);
        String userName = PrefsHelper.getInstance(context).getString("username", "");
        String password = PrefsHelper.getInstance(context).getString("password", "");
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            accountStore.saveAccount(new Account(userName, password, "", 1));
        }
        refreshAccountList();
    }

    private void refreshAccountList() {
        // Called at load, each time the popup opens and after each confirmed delete, so the list
        // is re-read from the store at those points.
        accountList = filterValidAccounts(accountStore.getAccounts());
    }

    /**
     * Always returns a new list, never null. A null or empty input gives an empty list, and any
     * entry with an empty username or password is dropped, e.g. [(userA, pw1), (userB, empty)]
     * gives [(userA, pw1)].
     */
    private List<Account> filterValidAccounts(List<Account> accounts) {
        List<Account> validAccounts = new ArrayList<>();
        if (accounts != null && !accounts.isEmpty()) {
            for (Account account : accounts) {
                if (TextUtils.isEmpty(account.getUsername()) || TextUtils.isEmpty(account.getPassword())) {
                    continue;
                }
                validAccounts.add(account);
            }
        }
        return validAccounts;
    }

    @Override
    protected void setupViews(Bundle savedState) {
        versionTv.setText(SdkContext.getSdkVersion(context));

        // A non-empty register title from the init config replaces the register button's layout
        // text; an empty one keeps it.
        String register = ConfigManager.getInstance().getInitData(context).getRegisterTitle();
        if (!TextUtils.isEmpty(register)) {
            registerBtn.setText(register);
        }

        //自动填充
        if (accountList != null && !accountList.isEmpty()) {
            // The flag goes up before the account text is set, so its watcher keeps the password.
            // The password then comes from the same first entry, and the caret moves to the end of
            // the account.
            accountFilled = true;
            accountEt.setText(accountList.get(0).getUsername());
            passwordEt.setText(accountList.get(0).getPassword());
            moveCursorToEnd(accountEt);

            //显示切换账号按钮
            showView(accountListIv);
        } else {
            // With no valid stored account, the arrow that opens the account popup is hidden.
            hideView(accountListIv, true);
        }
        // Runs after the fill so the button matches the filled values; with nothing filled, the
        // empty account fails validation and the button stays disabled.
        updateSubmitState();
    }

    @Override
    public void onBackPressed() {
        // Back cancels the pending login through SdkCore before leaving, unlike the navigation
        // buttons, which open another screen and finish.
        SdkCore.getInstance().cancelLogin();
        exit();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils reports as too quick are dropped before dispatch, so this one
        // guard covers every button here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The text and icon versions of an action share one branch, so either view triggers it.
        if (v.equals(registerBtn) || v.equals(registerIv)) {
            gotoRegister();
        }
        else if (v.equals(phoneLoginBtn) || v.equals(phoneLoginIv)) {
            gotoPhoneLogin();
        }
        else if (v.equals(forgetPasswordBtn)) {
            gotoFindPassword();
        }
        else if (v.equals(accountListIv)) {
            showAccountPopup();
        }
        else if (v.equals(submitBtn)) {
            submitLogin();
        }
    }

    private void showAccountPopup() {
        // The keyboard is hidden and the list is re-read before a new popup is built on
        // accountBar, so each opening shows the store's current valid accounts.
        hideKeyboard();
        refreshAccountList();
        accountPopup = new AccountListPopup(context, accountBar, accountList, new AccountListPopup.AccountListPopupListener() {
            @Override
            public void onAccountSelected(Account account) {
                // Only an entry with both a username and a password fills the fields; the popup is
                // closed and released in every case.
                if (account != null
                        && !TextUtils.isEmpty(account.getUsername())
                        && !TextUtils.isEmpty(account.getPassword())) {
                    accountFilled = true;
                    accountEt.setText(account.getUsername());
                    passwordEt.setText(account.getPassword());
                    moveCursorToEnd(accountEt);
                }
                accountPopup.dismiss();
                accountPopup = null;
            }

            @Override
            public void onAccountDelete(final Account account) {
                // Asks for confirmation, with the username highlighted in the main color inside
                // the formatted tip. Only the confirm button removes the account by username,
                // re-reads the list and hands the new list to the open popup.
                showDialog(StringUtils.highlight(formatString("my_delete_account_tip", account.getUsername()),account.getUsername(),getColor("my_color_main")),
                        getString("my_sure"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                accountStore.removeAccount(account.getUsername());
                                refreshAccountList();
                                accountPopup.setAccounts(accountList);
                                dialog.dismiss();
                            }
                        },
                        getString("my_cancel"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onPrepare() {
                // The list arrow turns to 180 degrees as the popup prepares and back to 0 when it
                // is dismissed.
                setArrowRotated(true);
            }

            @Override
            public void onDismiss() {
                setArrowRotated(false);
            }
        });
        accountPopup.show();
    }

    private void setArrowRotated(boolean isShow) {
        // Explicit start and end values (0 to 180 when opening, 180 to 0 when closing) make each
        // 300 ms turn begin from a fixed angle, whatever angle the view had before.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(accountListIv, "rotation", isShow ? 0 : 180, isShow ? 180 : 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void submitLogin() {
        String username = this.accountEt.getText().toString();
        String password = this.passwordEt.getText().toString();
        // Validation runs with messages on; the first failing rule shows its error and stops the
        // submit.
        if (!validateInput(username, password, true)) {
            return;
        }
        //设置登陆中提示
        setLoginLoading(true);
        showLoading();
        // The callback ends the loading state on both outcomes before doing anything else, so the
        // button is usable again after a failure.
        AccountManager.login(this.context, username, password, false, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to UserData, which onLoginSuccess receives.
                handleSuccess((UserData) o);
            }
            private void handleSuccess(UserData userData) {
                hideLoading();
                setLoginLoading(false);
                onLoginSuccess(userData);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoading();
                setLoginLoading(false);
                // Only for ErrorMessages.defaultCode are both the password in preferences and the
                // password field cleared. Clearing the field fires its watcher, so the submit
                // button that was just re-enabled becomes disabled again until a new password is
                // typed. Other errors only show the message.
                if (errorCode == ErrorMessages.defaultCode)
                {
                    PrefsHelper.getInstance(AccountLoginFragment.this.context).putString("password", "");
                    AccountLoginFragment.this.passwordEt.setText("");
                }
                showToast(errorMessage, true);
            }
        });
    }

    private void setLoginLoading(boolean loading) {
        // While loading, the button is neither clickable nor enabled and shows the logging-in
        // text; passing false restores the login text and enables it.
        submitBtn.setClickable(!loading);
        submitBtn.setText(getString(loading ? "my_logging_in" : "my_login"));
        setButtonEnabled(submitBtn, !loading);
    }

    private void onLoginSuccess(UserData userData) {
        // Reports success to SdkCore with the application context, false and 0, then closes the
        // hosting activity.
        SdkCore.getInstance().onLoginSuccess(context.getApplicationContext(), false, 0);
        finishActivity();
    }

    private void moveCursorToEnd(EditText editText) {
        // A null field is ignored; otherwise the caret goes after the last character, e.g. index 8
        // for an 8-character name.
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        Selection.setSelection(editable, editable.length());
    }

    private void gotoFindPassword() {
        // Opens password recovery and also finishes the current activity; gotoRegister does the
        // same with the register screen.
        FindPswActivity.start(context);
        finishActivity();
    }

    /**
     * Unlike register and password recovery, phone login swaps fragments by name inside the same
     * activity.
     */
    private void gotoPhoneLogin() {
        // phone login
        switchFragment("PhoneLoginFragment");
    }

    private void gotoRegister() {
        RegisterActivity.start(context);
        finishActivity();
    }

    private void onPasswordChanged() {
        updateSubmitState();
    }

    private void onAccountChanged() {
        // A typed account change clears the password, which belonged to the previous account. A
        // change made in code with accountFilled true keeps it. The flag is reset at once, so it
        // covers just one change.
        if (!accountFilled) {
            passwordEt.setText("");
        }
        accountFilled = false;
        updateSubmitState();
    }

    private void updateSubmitState() {
        // Both watchers are attached in initViews before submitBtn is looked up, so this guard
        // covers a change that arrives before all three views exist.
        if (accountEt == null || passwordEt == null ||  submitBtn == null) {
            return;
        }
        String accountText = accountEt.getText().toString();
        String passwordText = passwordEt.getText().toString();
        // Quiet validation uses the same rules as submit, but shows no messages while the user
        // types.
        boolean canSubmit = validateInput(accountText,passwordText, false);
        if (!canSubmit) {
            setButtonEnabled(this.submitBtn, false);
        } else {
            setButtonEnabled(this.submitBtn, true);
        }
    }

    /**
     * Applies rules in order and stops at the first failure, showing its error only when showToast
     * is true. The account must be non-empty and at least 6 characters, with no upper limit. The
     * password must be non-empty, 6 to 20 characters, with every char at most 255. E.g. account
     * 'abcde' (5 characters) fails on length before the password is checked, and a 21-character
     * password fails the range.
     */
    private boolean validateInput(String account,String password, boolean showToast) {
        if (TextUtils.isEmpty(account)) {
            if (showToast) {
                showInputError(accountEt, getString("my_input_error_account_empty"));
            }
            return false;
        }
        if (account.length() < 6 ) {
            if (showToast) {
                showInputError(accountEt, getString("my_input_error_account_length_wrong"));
            }
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            if (showToast) {
                showInputError(passwordEt, getString("my_input_error_password_empty"));
            }
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            if (showToast) {
                showInputError(passwordEt, getString("my_input_error_password_length_wrong"));
            }
            return false;
        }
        char[] chars = password.toCharArray();
        for (char c : chars) {
            // Any UTF-16 unit above 255 is rejected, so 'é' (233) passes while '€' (8364) fails.
            if (c > 255) {
                if (showToast) {
                    showInputError(passwordEt, getString("my_input_error_password_format_wrong"));
                }
                return false;
            }
        }
        return true;
    }

}
