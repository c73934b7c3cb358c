/*
 * Second step of a password reset. The phone number and verification code come from the previous
 * step, and the user types a new password twice. All three are submitted through
 * AccountManager.changePassword. Every text change reruns validateInputs silently to enable or
 * disable the submit button, and a submit click reruns it with field errors shown. The typed
 * passwords are mirrored into fields that onSaveInstanceState stores and initData restores, so
 * recreation keeps them. On success any logged-in session is logged out and the login screen
 * replaces this activity.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altario.activity.LoginActivity;
import com.altario.api.ResultCallback;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.util.ClickUtils;
import com.altario.util.RegexUtils;
import com.altario.util.StringUtils;
import com.altario.view.SmallTitleBar;

/**
 * 重置密码第二步，修改密码
 * 
 */
public class ResetPswFragment extends BaseFragment implements TextWatcher,
		View.OnClickListener, SmallTitleBar.TitleBarListener {
	public static final String TAG = "ResetPswFragment";
	/**
	 * initData also reads these keys from the fragment arguments when there is no saved state.
	 */
	public static final String KEY_PHONE = "phone";
	public static final String KEY_CODE = "code";
	/**
	 * These keys are only used in the saved state, never in the arguments.
	 */
	private static final String KEY_NEW_PSW = "new_psw";
	private static final String KEY_NEW_PSW_CONFIRM = "new_psw_confirm";

	private SmallTitleBar titleBar;
	private EditText newPswEt;
	private EditText confirmEt;
	private Button submitBtn;

	/**
	 * phone and code are never edited here; they are sent unchanged to changePassword and default
	 * to "" when missing.
	 */
	private String phone;
	private String code;
	/**
	 * validateInputs rewrites these on every call, so they hold the field text as of the last text
	 * change.
	 */
	private String newPsw;
	private String newPswConfirm;

	@Override
	protected String getLayoutResName() {
		return "my_fragment_find_psw_change";
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle args;
		// Saved state takes priority over arguments, so a recreated fragment keeps the typed
		// passwords; arguments are only read on first creation.
		if (savedInstanceState != null) { // 重建state
			phone = savedInstanceState.getString(KEY_PHONE, "");
			code = savedInstanceState.getString(KEY_CODE, "");
			newPsw = savedInstanceState.getString(KEY_NEW_PSW, "");
			newPswConfirm = savedInstanceState.getString(KEY_NEW_PSW_CONFIRM,
					"");
		} else {
			args = getArguments();
			if (args == null) {
				phone = "";
				code = "";
			} else {
				phone = args.getString(KEY_PHONE, "");
				code = args.getString(KEY_CODE, "");
			}
			newPsw = "";
			newPswConfirm = "";
		}
	}

	@Override
	protected void initViews(View v, Bundle savedInstanceState) {
		titleBar = findView(v, "my_title_bar");
		titleBar.setListener(activity, this);
		titleBar.setLeftBack("my_title_back").setTitle(
				getString("my_reset_psw")).setCloseVisible(false).apply();

		submitBtn = findView(v, "my_submit_btn");
		submitBtn.setOnClickListener(this);
		newPswEt = findView(v, "my_new_et");
		// Both fields share this fragment as their watcher, so a change in either one re-checks
		// the pair.
		newPswEt.addTextChangedListener(this);
		confirmEt = findView(v, "my_confirm_et");
		confirmEt.addTextChangedListener(this);
	}

	@Override
	protected void bindData(Bundle savedInstanceState) {
		// 填入新密码会触发校验，把还空着的确认框读回记录里，所以先记下恢复的确认密码
		String restoredConfirm = newPswConfirm;
		newPswEt.setText(newPsw);
		confirmEt.setText(restoredConfirm);

		// Makes the button state match the restored text before the user types anything.
		updateSubmitButton();
	}

	@Override
	public void onBackPressed() {
		// Back returns to FindPswFragment instead of closing the screen.
		openFragment("FindPswFragment");
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}

		if (v.equals(submitBtn)) {
			submitReset();
		}
	}

	private void submitReset() {
		// Passing true shows the first failing field's error; the call also refreshes newPsw, so
		// the value sent is what is currently typed.
		if (!validateInputs(true)) {
			return;
		}

		// The loading indicator is hidden in both callbacks.
		showLoading();
		AccountManager.changePassword(activity, phone, code, newPsw,
				new ResultCallback<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						hideLoading();
						showToast(getString("my_reset_psw_success"));
						onResetSuccess();
					}

					@Override
					public void onError(int errorCode, String message) {
						hideLoading();
						showToast(message);
					}
				});
	}

	/**
	 * 重置成功后的操作
	 */
	private void onResetSuccess() {
		// Logout runs only when a session exists. Its callback is null, so goLogin follows
		// immediately without waiting for the result.
		if (ConfigManager.getInstance().isLoggedIn(activity)) {
			AccountManager.logout(activity, null);
		}
		goLogin();
	}

	private void goLogin() {
		// Starts the login screen, then closes the hosting activity.
		LoginActivity.start(activity);
		closeActivity();
	}

	@Override
	public void afterTextChanged(Editable s) {
		;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateSubmitButton();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These four keys match the ones initData reads back.
		outState.putString(KEY_PHONE, phone);
		outState.putString(KEY_CODE, code);
		outState.putString(KEY_NEW_PSW, newPsw);
		outState.putString(KEY_NEW_PSW_CONFIRM, newPswConfirm);

		super.onSaveInstanceState(outState);
	}

	/**
	 * 更新提交按钮是否能用
	 */
	private void updateSubmitButton() {
		// newPswEt gets its watcher before confirmEt is looked up, so a text change in that window
		// would otherwise hit a null field.
		if (newPswEt == null || confirmEt == null) {
			return;
		}
		boolean enabled;
		if (validateInputs(false)) {
			enabled = true;
		} else {
			enabled = false;
		}
		setViewEnabled(submitBtn, enabled);
	}

	/**
	 * 校验输入
	 */
	private boolean validateInputs(boolean showError) {
		// Checks run in a fixed order and stop at the first failure, so at most one field error
		// shows: new password empty, length, '#', characters above 0xFF, confirm empty, mismatch.
		newPsw = newPswEt.getText().toString();
		newPswConfirm = confirmEt.getText().toString();

		if (StringUtils.isEmpty(newPsw)) {
			if (showError) {
				showFieldError(newPswEt,
						getString("my_input_error_password_empty"));
			}
			return false;
		}

		// Length is inclusive 6..20: "abc12" (5) fails, 6 to 20 characters pass, and 21 fails.
		if (newPsw.length() < 6 || newPsw.length() > 20) {
			if (showError) {
				showFieldError(newPswEt,
						getString("my_input_error_password_length_wrong"));
			}
			return false;
		}

		if (containsForbiddenChars(newPsw)) {
			if (showError) {
				showFieldError(newPswEt,
						getString("my_input_error_account_forbidden_characters"));
			}
			return false;
		}

		char[] chars = newPsw.toCharArray();
		for (char c : chars) {
			// Any char above 0xFF, such as a Chinese character, fails; ASCII letters, digits and
			// symbols pass.
			if (c > 0xFF) {
				if (showError) {
					showFieldError(
							newPswEt,
							getString("my_input_error_password_format_wrong"));
				}
				return false;
			}
		}

		// Confirm is checked only after the new password passes, so a bad new password is reported
		// first.
		if (StringUtils.isEmpty(newPswConfirm)) {
			if (showError) {
				showFieldError(confirmEt,
						getString("my_input_error_password_empty"));
			}
			return false;
		}

		// Exact, case-sensitive comparison.
		if (!newPsw.equals(newPswConfirm)) {
			if (showError) {
				showFieldError(confirmEt,
						getString("my_input_error_psw_not_same"));
			}
			return false;
		}

		return true;
	}

	/**
	 * 判断是否包含非法字符"#"
	 */
	private boolean containsForbiddenChars(String text) {
		// 判断是否包含"#"字符
		String pattern = "(.*)?[#]+(.*)?";
		// The optional groups before and after let '#' sit anywhere: "ab#c" matches, "abc" does
		// not.
		return RegexUtils.matches(pattern, text);
	}

	@Override
	public void onTitleCloseClick() {
		;
	}

	@Override
	public void onTitleBackClick() {
		// The title back button behaves like the system back key.
		onBackPressed();
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
