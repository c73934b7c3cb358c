/*
 * Guest login screen. It offers quick sign-in with a locally stored or newly created guest
 * account, plus links to the login screen and to account or phone registration. The agreement
 * checkbox starts from the login config and gates quick sign-in; toggling it updates the checkbox
 * icon and the submit button together. Quick sign-in goes through
 * AccountManager.loginWithSavedAccount, reports success to SdkCore and exits, while failures show
 * an error. Back presses are ignored, so the user leaves only through one of these actions.
 */
package com.altario.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altario.activity.CommonWebActivity;
import com.altario.activity.LoginActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.GlobalData;
import com.altario.bean.TouristInfo;
import com.altario.bean.UserData;
import com.altario.error.ErrorMessages;
import com.altario.manager.AccountManager;
import com.altario.manager.ConfigManager;
import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;

/**
 * 游客登陆界面
 * 
 */
public class TouristFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "TouristFragment";
	/**
	 * Label for the account register button; falls back to a string resource when the config gives
	 * none.
	 */
	private String quickRegisterText;
	/**
	 * Initial value comes from the login config; afterwards only toggleAgreement changes it.
	 */
	private boolean agreed;

	private TextView versionText;
	private Button submitBtn;
	private TextView gotoLoginBtn;
	private ImageView gotoLoginIv;
	private TextView uaText;
	private ImageView uaIv;

	private View uaBar;
	private TextView accountRegisterBtn;
	private ImageView accountRegisterIv;
	private TextView phoneRegisterBtn;
	private ImageView phoneRegisterIv;

	/**
	 * Guest account used for quick sign-in: loaded from local storage first, otherwise built by
	 * TouristInfo.createFromAccount.
	 */
	private TouristInfo cachedAccount;

	@Override
	protected String getLayoutResName() {
		return "my_fragment_tourist";
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		GlobalData globalData = ConfigManager.getInstance().getGlobalData(activity);
		agreed = globalData.getLoginConfig().isAgreementChecked();
		quickRegisterText = globalData.getLoginConfig().getQuickRegisterText();
		// TextUtils.isEmpty treats null and "" alike, so both fall back to the resource text.
		if (TextUtils.isEmpty(quickRegisterText)) {
			quickRegisterText = getString("my_quick_register");
		}

		cachedAccount = TouristInfo.loadLocal(activity);
		if (cachedAccount == null) {
			cachedAccount = TouristInfo.createFromAccount(activity);
		}
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		versionText = findView(view, "my_sdk_version_tv");
		uaBar = findView(view, "my_ua_bar");
		uaText = findView(view, "my_ua_tv");
		uaText.setOnClickListener(this);
		uaText.setHighlightColor(getColorRes("my_translucent"));
		// LinkMovementMethod is needed for the ClickableSpan in the agreement text to receive
		// taps; the translucent highlight hides the tap highlight.
		uaText.setMovementMethod(LinkMovementMethod.getInstance());
		uaText.setText(buildAgreementText());
		uaIv = findView(view, "my_ua_iv");
		uaIv.setOnClickListener(this);

		gotoLoginBtn = findView(view, "my_goto_login_btn");
		gotoLoginBtn.setOnClickListener(this);
		gotoLoginIv = findView(view, "my_goto_login_iv");
		gotoLoginIv.setOnClickListener(this);
		accountRegisterBtn = findView(view, "my_account_register_btn");
		accountRegisterBtn.setOnClickListener(this);
		accountRegisterIv = findView(view, "my_account_register_iv");
		accountRegisterIv.setOnClickListener(this);
		phoneRegisterBtn = findView(view, "my_phone_register_btn");
		phoneRegisterBtn.setOnClickListener(this);
		phoneRegisterIv = findView(view, "my_phone_register_iv");
		phoneRegisterIv.setOnClickListener(this);
		submitBtn = findView(view, "my_submit_btn");
		submitBtn.setOnClickListener(this);
	}

	@Override
	protected void bindData(Bundle savedInstanceState) {
		accountRegisterBtn.setText(quickRegisterText);
		versionText.setText(SdkContext.getVersionName(activity));

		// The checkbox icon and the button state both reflect the initial value of agreed.
		refreshCheckbox();
		updateSubmitButton();
	}

	@Override
	public void onBackPressed() {
		// 点击返回不关闭界面
		;
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}

		// The text and the icon of each row trigger the same action.
		if (v.equals(gotoLoginBtn) || v.equals(gotoLoginIv)) {
			goLogin();
		} else if (v.equals(accountRegisterBtn) || v.equals(accountRegisterIv)) {
			gotoAccountRegister();
		} else if (v.equals(submitBtn)) {
			startQuickRegister();
		} else if (v.equals(uaText) || v.equals(uaIv)) {
			toggleAgreement();
		} else if (v.equals(phoneRegisterBtn) || v.equals(phoneRegisterIv)) {
			gotoPhoneRegister();
		}
	}

	/**
	 * 快速注册登录
	 */
	private void startQuickRegister() {
		// With showError true, an unchecked agreement shakes the bar and shows a tip instead of
		// sending a request.
		if (!checkAgreement(true)) {
			return;
		}

		showLoading();
		AccountManager.loginWithSavedAccount(activity, cachedAccount, false, new ResultCallback<UserData>() {
			@Override
			public void onSuccess(UserData userData) {
				hideLoading();
				onRegisterSuccess(userData);
			}

			@Override
			public void onError(int errorCode, String message) {
				hideLoading();
				// If the server gave no message, a message is looked up from the error code
				// instead.
				if (TextUtils.isEmpty(message)) {
					showError(ErrorMessages.getMessage(SdkContext.getContext(), errorCode));
				} else {
					showError(message);
				}
			}
		});
	}

	private void onRegisterSuccess(UserData userData) {
		// The application context is passed, so nothing is tied to this activity's lifetime.
		SdkCore.getInstance().onLoginSuccess(activity.getApplicationContext(), false, 6);
		exit();
	}

	/**
	 * 跳到登录界面
	 */
	private void goLogin() {
		LoginActivity.start(activity);
		exit();
	}

	private void gotoAccountRegister() {
		openFragment("AccountRegisterFragment");
	}

	private void gotoPhoneRegister() {
		openFragment("PhoneRegisterFragment");
	}

	private void updateSubmitButton() {
		boolean enabled;
		// Silent check: only the button state changes.
		if (checkAgreement(false)) {
			enabled = true;
		} else {
			enabled = false;
		}

		setViewEnabled(submitBtn, enabled);
	}

	private boolean checkAgreement(boolean showError) {
		// 检查用户协议
		if (!agreed) {
			if (showError) {
				shakeUaBackground();
				showToast(getString("my_user_agreement_tip"));
			}
			return false;
		} else {
			return true;
		}
	}

	private void toggleAgreement() {
		// Flips the choice, then keeps the icon and the button in step with it.
		agreed = !agreed;
		refreshCheckbox();
		updateSubmitButton();
	}

	private void refreshCheckbox() {
		uaIv.setImageResource(getResId(agreed ? "my_checkbox_checked" : "my_checkbox_unchecked"));
	}

	private void openUserAgreement() {
		CommonWebActivity.start(activity, getString("my_user_agreement_title"), ConfigManager.getInstance()
				.getInitData(activity).getUserAgreementUrl(), false);
	}

	private Spannable buildAgreementText() {
		String userAgreement = getString("my_user_agreement");
		// The agreement title is inserted into a format resource to build the full sentence.
		String sequence = getFormattedString("my_agree_to_register", userAgreement);

		Spannable spannable = new SpannableString(sequence);
		// The spans cover only the title inside the sentence. For example, a 4-char title at index
		// 6 gets spans over 6..10, with the end exclusive.
		int start = sequence.indexOf(userAgreement);
		ClickableSpan span = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Keeps the colour set by ForegroundColorSpan but drops the default link
				// underline.
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				openUserAgreement();
			}
		};
		spannable.setSpan(span, start, start + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(getColorRes("my_color_main")), start, start + userAgreement.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	private void shakeUaBackground() {
		final Drawable drawable = getDrawable("my_shape_bg_ua");
		// Alpha is zeroed before the drawable is attached, so the bar does not flash at full
		// opacity.
		drawable.setAlpha(0);
		ViewCompat.setBackground(uaBar, drawable);

		// Alpha runs 0 to 70 in 200 ms and repeats 9 times in reverse: 10 passes, 2 seconds and 5
		// pulses, with the last pass ending at 0.
		ValueAnimator anim = ObjectAnimator.ofInt(drawable, "alpha", 0, 70);
		anim.setDuration(200L);
		anim.setRepeatCount(9);
		anim.setRepeatMode(ValueAnimator.REVERSE);
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Resets alpha to 0 so the highlight is gone once the animation stops.
				drawable.setAlpha(0);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		anim.start();
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
