/*
 * First step of unbinding a phone from the current account. The user requests a verification code
 * for the bound phone, types it, and submits it through AccountManager.unbindPhone; success opens
 * UnbindSuccessFragment. The code button is driven by the shared CountdownManager singleton: a
 * successful request starts a 60-second countdown, and the listener callbacks disable the button
 * and show the seconds left until onFinish re-enables it. If the account has no bound phone,
 * bindData only shows a dialog leading to BindCenterActivity. The typed code is saved and restored
 * across recreation.
 */
package com.altario.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altario.activity.BindCenterActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.UserData;
import com.altario.bean.VerificationCodeData;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.util.ClickUtils;
import com.altario.util.CountDownHelper;
import com.altario.util.CountdownManager;
import com.altario.util.StringUtils;
import com.altario.view.TitleBar;

/**
 * 主页解绑第一步，输入验证码解绑
 * 
 */
public class UnBindFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
		CountDownHelper.CountDownListener, TitleBar.TitleBarListener {
	public static final String TAG = "UnBindFragment";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_CODE = "code";

	private TitleBar titleBar;
	private TextView accountText;
	private TextView tipsText;
	private TextView phoneText;
	private Button getCodeBtn;
	private EditText codeEt;
	private Button submitBtn;

	/**
	 * Trimmed code text from the last validateCode call; it is saved in and restored from the
	 * instance state.
	 */
	private String code;

	@Override
	protected String getLayoutResName() {
		return "my_fragment_unbind";
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState != null) { // 重建state
			code = savedInstanceState.getString(KEY_CODE, "");
		} else {
			code = "";
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(KEY_CODE, code);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initViews(View v, Bundle savedInstanceState) {
		titleBar = findView(v, "my_title_bar");
		titleBar.setListener(activity, this);
		titleBar.setBackVisible(true).setTitle(getString("my_unbind")).setCloseVisible(false);

		accountText = findView(v, "my_account_tv");
		tipsText = findView(v, "my_tips_btn");
		phoneText = findView(v, "my_phone_tv");
		codeEt = findView(v, "my_code_et");
		codeEt.addTextChangedListener(this);
		getCodeBtn = findView(v, "my_code_btn");
		getCodeBtn.setOnClickListener(this);
		submitBtn = findView(v, "my_submit_btn");
		submitBtn.setOnClickListener(this);
	}

	private void updateSubmitButton() {
		// codeEt gets its watcher before submitBtn is looked up, so an early text change would
		// otherwise find no button.
		if (submitBtn == null) {
			return;
		}
		boolean enabled;
		if (validateCode(false)) {
			enabled = true;
		} else {
			enabled = false;
		}
		setViewEnabled(submitBtn, enabled);
	}

	private boolean validateCode(boolean showError) {
		// Trimming means surrounding spaces neither count as input nor get sent.
		code = codeEt.getText().toString().trim();

		if (StringUtils.isEmpty(code)) {
			if (showError) {
				showFieldError(codeEt, getString("my_input_error_code_empty"));
			}
			return false;
		}

		// isCodeInvalid applies a further check after the emptiness test.
		if (isCodeInvalid())
			return false;
		return true;
	}

	@Override
	protected void bindData(Bundle savedInstanceState) {
		UserData userData = ConfigManager.getInstance().getUserData(activity);

		// Without a bound phone, the return skips filling the views and registering for the
		// countdown.
		if (!userData.isPhoneBound()) {
			// 用户未绑定手机
			showTipDialog(getString("my_unbind_check"), getString("my_sure"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							BindCenterActivity.start(activity);
							dialog.dismiss();
						}
					});
			return;
		}

		// 初始化数据
		accountText.setText(userData.getUsername());
		phoneText.setText(StringUtils.maskString(userData.getPhone(), 4, 4));

		String string = getFormattedString("my_unbind_explain", userData.getUsername());
		tipsText.setText(StringUtils.highlight(string, userData.getUsername(), getColorRes("my_color_main")));

		updateSubmitButton();
		// Attaches this fragment as a listener of the shared countdown without starting a new one.
		registerCountDown();
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}

		if (v.equals(getCodeBtn)) {
			requestCode();
		} else if (v.equals(submitBtn)) {
			submitUnbind();
		}
	}

	/**
	 * 获取验证码
	 */
	private void requestCode() {
		showLoading();
		final UserData userData = ConfigManager.getInstance().getUserData(activity);
		// Requests a code for the stored user's phone; a failure only shows a toast.
		AccountManager.bindAccount(activity, userData.getUserId(), userData.getToken(), userData.getUsername(),
				userData.getPhone(), 0, new ResultCallback<VerificationCodeData>() {
					@Override
					public void onSuccess(VerificationCodeData verificationCodeData) {
						hideLoading();
						showToast(getFormattedString("my_get_code_success",
								StringUtils.maskString(userData.getPhone(), 4, 4)));
						// The countdown starts only after the server confirms, so a failed request
						// leaves the button usable.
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
	 * 提交解绑
	 */
	private void submitUnbind() {
		if (!validateCode(true)) {
			return;
		}

		showLoading();
		UserData userData = ConfigManager.getInstance().getUserData(activity);
		AccountManager.unbindPhone(activity, userData.getPhone(), code, new ResultCallback<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				// The shared countdown is stopped before leaving for the success page.
				unregisterCountDown();
				hideLoading();
				openFragment(UnbindSuccessFragment.TAG);
			}

			@Override
			public void onError(int errorCode, String message) {
				hideLoading();
				showError(message);
				shakeView(submitBtn);
			}
		});
	}

	/**
	 * 开始倒计时
	 */
	private void startCountDown() {
		// 60-second countdown with this fragment receiving the callbacks.
		CountdownManager.getInstance().start(60, this);
	}

	/**
	 * 注册倒计时
	 */
	private void registerCountDown() {
		CountdownManager.getInstance().addListener(this);
	}

	/**
	 * 取消注册倒计时
	 */
	private void unregisterCountDown() {
		CountdownManager.getInstance().stop();
	}

	@Override
	public void onPrepare() {
		// The button is both unclickable and shown as disabled while the countdown runs.
		getCodeBtn.setClickable(false);
		setViewEnabled(getCodeBtn, false);
	}

	@Override
	public void onCountDownTick(int remainingSecond) {
		setViewEnabled(getCodeBtn, false);
		getCodeBtn.setClickable(false);
		// The remaining seconds fill the format string, for example 42 on that tick.
		getCodeBtn.setText(getFormattedString("my_get_code_count_down_text", String.valueOf(remainingSecond)));
	}

	@Override
	public void onFinish() {
		setViewEnabled(getCodeBtn, true);
		getCodeBtn.setClickable(true);
		// When the countdown ends, the button is usable again and reads as a resend.
		getCodeBtn.setText(getString("my_get_code_resend"));
	}

	@Override
	public void afterTextChanged(Editable s) {
		;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateSubmitButton();
	}

	@Override
	public void onTitleBackClick() {
		exit();
	}

	@Override
	public void onTitleCloseClick() {
		;
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
