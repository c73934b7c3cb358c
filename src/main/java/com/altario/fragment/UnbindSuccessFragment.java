/*
 * Confirmation page shown after an unbind, which closes itself after a short countdown. A
 * CountDownTimer created in initData and started in bindData counts down remainingSeconds, shows
 * it on the confirm button, and closes the page when the count drops below 1. The confirm button,
 * the title close button and back also close the page through finishPage.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.altario.util.ClickUtils;
import com.altario.view.SmallTitleBar;

/**
 * 解绑成功后的提示页, 倒计时结束后自动关闭
 * 
 */
public class UnbindSuccessFragment extends BaseFragment implements View.OnClickListener, SmallTitleBar.TitleBarListener {
	public static final String TAG = "UnbindSuccessFragment";
	private static final int COUNTDOWN_SECONDS = 4;
	private static final int TICK_SECONDS = 1;

	private SmallTitleBar titleBar;
	private Button confirmBtn;

	private int remainingSeconds;
	private CountDownTimer countDownTimer;

	@Override
	protected String getLayoutResName() {
		return "my_fragment_unbind_success";
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, TICK_SECONDS * 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Starting from 4, the ticks show 3, 2 and 1; the tick that reaches 0 cancels the
				// timer and closes the page. onFinish closes it if the timer ends first.
				remainingSeconds--;
				if (remainingSeconds < 1) {
					countDownTimer.cancel();
					finishPage();
				} else {
					updateCountText(remainingSeconds);
				}
			}

			@Override
			public void onFinish() {
				finishPage();
			}
		};
	}

	@Override
	protected void initViews(View v, Bundle savedInstanceState) {
		titleBar = findView(v, "my_title_bar");
		titleBar.setListener(activity, this);
		titleBar.setBackVisible(false).setTitleText(getString("my_unbind")).setCloseBtnVisible(true);

		confirmBtn = findView(v, "my_submit_btn");
		confirmBtn.setOnClickListener(this);
	}

	@Override
	protected void bindData(Bundle savedInstanceState) {
		// Reset on every bind, so a rebuilt view counts from 4 again.
		remainingSeconds = COUNTDOWN_SECONDS;
		countDownTimer.start();
	}

	@Override
	public void onDestroy() {
		countDownTimer.cancel(); // 页面没了，倒计时不再关页面、改按钮
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finishPage();
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastClick()) {
			return;
		}

		if (v.equals(confirmBtn)) {
			finishPage();
		}
	}

	private void finishPage() {
		if (countDownTimer != null) {
			// Cancelling first keeps a later tick from calling exit a second time.
			countDownTimer.cancel();
		}
		exit();
	}

	private void updateCountText(int remainingSeconds) {
		if (remainingSeconds < 0) {
			return;
		}
		confirmBtn.setText(getFormattedString("my_unbind_success_btn_text", remainingSeconds));
	}

	@Override
	public void onTitleCloseClick() {
		finishPage();
	}

	@Override
	public void onTitleBackClick() {
		;
	}

	@Override
	public String getPageName() {
		return TAG;
	}
}
