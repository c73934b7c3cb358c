/*
 * Shows an anti-addiction notice with a title, message, optional retry button and exit countdown,
 * holding its display options and countdown flags as fields. Every method body, lifecycle
 * callbacks and click handling included, packs its receiver and arguments into an Object array
 * ending in an integer and hands it to JniLib1603089280.cV, so none of the screen logic is written
 * in Java here. The static access$ bridges let other classes in this package reach the private
 * verify handlers, and package access on countDownView lets the countdown helpers update its
 * label.
 */
package cn.mibetia.supersdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mibetia.supersdk.channel.open.VerifyResult;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

/**
 * 防沉迷应用Activity类，用于显示防沉迷相关提示信息。
 */
public class AntiAddictionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Six keys whose names match the six option fields title through showRetryBtn declared below.
	 */
	private static final String KEY_TITLE = "Title";
	private static final String KEY_MSG = "Msg";
	private static final String KEY_LIMIT_TYPE = "LimitType";
	private static final String KEY_TOURIST = "Tourist";
	private static final String KEY_SHOW_ERROR_AND_EXIT = "ShowErrorAndExit";
	private static final String KEY_SHOW_RETRY_BTN = "ShowRetryBtn";

	private static final String TAG = LogUtil.makeLogTag("AntiAddictionActivity");

	private TextView titleView, messageView;
	private ImageView imageView;

	/**
	 * Left at package access rather than private so CountDownLastSecondRunnable can set its text
	 * directly.
	 */
	Button countDownView;
	private Button retryButton;

	private String title;
	private String message;
	private int limitType;
	private boolean tourist;
	private boolean showErrorAndExit;
	private boolean showRetryBtn;

	/**
	 * Countdown state flags, kept apart from the six display options.
	 */
	private boolean counting;
	private boolean finished;

	/**
	 * Static bridge that forwards the activity and result unchanged to the private
	 * handleVerifySuccess, so a same-package class can call it.
	 */
	static void access$1300(AntiAddictionActivity activity, VerifyResult result) {
		activity.handleVerifySuccess(result);
	}

	/**
	 * Same bridge shape as access$1300, but for the private handleVerifyFailure.
	 */
	static void access$1400(AntiAddictionActivity activity, VerifyResult result) {
		activity.handleVerifyFailure(result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JniLib1603089280.cV(new Object[]{this,savedInstanceState,184});
	}


	private void initViews() {
		JniLib1603089280.cV(new Object[]{this,186});
	}

	/**
	 * Static, so a caller needs only a Context, not an activity instance; the six options arrive
	 * in the same order as the fields title through showRetryBtn.
	 */
	public static void start(Context context,String title,String msg,int limitType,boolean tourist,boolean showErrorAndExit,boolean showRetryBtn){
		JniLib1603089280.cV(new Object[]{context,title,msg,limitType,tourist,showErrorAndExit,showRetryBtn,187});
	}

	private void initData(Bundle savedInstanceState) {
		JniLib1603089280.cV(new Object[]{this,savedInstanceState,188});
	}

	private void handleVerifySuccess(VerifyResult verifyResult) {
		JniLib1603089280.cV(new Object[]{this,verifyResult,189});
	}

	private void setupCountDown() {
		JniLib1603089280.cV(new Object[]{this,190});
	}

	private void handleVerifyFailure(VerifyResult verifyResult) {
		JniLib1603089280.cV(new Object[]{this,verifyResult,191});
	}

	private void showLimitDialog() {
		JniLib1603089280.cV(new Object[]{this,192});
	}

	private void showErrorDialog() {
		JniLib1603089280.cV(new Object[]{this,193});
	}

	private void startCountDown() {
		JniLib1603089280.cV(new Object[]{this,194});
	}

	private void exitGame() {
		JniLib1603089280.cV(new Object[]{this,195});
	}

	private void showRetryButton() {
		JniLib1603089280.cV(new Object[]{this,196});
	}

	private void restartGame() {
		JniLib1603089280.cV(new Object[]{this,197});
	}

	private void backToLogin() {
		JniLib1603089280.cV(new Object[]{this,198});
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The outgoing Bundle and this go to cV together, the same way onCreate passes the
		// incoming one.
		JniLib1603089280.cV(new Object[]{this,outState,185});
	}

	@Override
	public void onBackPressed() {
		JniLib1603089280.cV(new Object[]{this,182});
	}

	@Override
	public void onClick(View v) {
		JniLib1603089280.cV(new Object[]{this,v,183});
	}

	private void updateCountDownText() {
		JniLib1603089280.cV(new Object[]{this,199});
	}
}
