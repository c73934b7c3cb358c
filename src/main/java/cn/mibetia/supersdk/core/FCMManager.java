/*
 * Runs an anti-addiction heartbeat as a singleton Runnable. On each pass, run checks login through
 * DataManager; when logged in it asks SdkApi for balance info, otherwise it sleeps for the
 * heartbeat interval. The loop ends only once the stopped field is true, tested after each pass.
 * The access$ methods let other classes in the package set interval, read the heartbeat interval,
 * call applyFcmInfo and read TAG; the remaining members forward to JniLib1603089280.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.api.SdkApi;
import cn.mibetia.supersdk.bean.BalanceInfo;
import cn.mibetia.supersdk.bean.FCMInfo;
import cn.mibetia.supersdk.channel.open.VerifyResult;
import cn.mibetia.supersdk.open.Callback2;
import cn.mibetia.supersdk.util.Delayer;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

public class FCMManager implements Runnable{
	private static FCMManager instance;
	private static final String TAG = LogUtil.makeLogTag("FCMManager");
	/**
	 * Package-visible, so other classes in this package can read or replace it directly.
	 */
	Callback2<Void> callback;
	private Thread heartbeatThread;
	private float interval;
	private boolean stopped;

	/**
	 * Writes interval and returns the same value, as an assignment expression would.
	 */
	static float access$1200(FCMManager manager, float value) {
		manager.interval = value;
		return value;
	}

	static long access$1300(FCMManager manager) {
		return manager.getHeartbeatInterval();
	}

	/**
	 * z and fcmHeartbeat reach applyFcmInfo in the same order they arrive.
	 */
	static void access$1500(FCMManager manager, FCMInfo fcmInfo, boolean z, boolean fcmHeartbeat) {
		manager.applyFcmInfo(fcmInfo, z, fcmHeartbeat);
	}

	static String access$1700() {
		return TAG;
	}

	private FCMManager() {
	}

	@Override
	public void run() {
		// Polls the anti-addiction status until stopped
		do {
			LogUtil.debug(TAG, "checkFCMHeartbeat...");
			if (DataManager.getInstance().isLoggedIn(AppContext.getContext())) {
				// The raw ResultCallback delivers an Object, so onSuccess casts it to BalanceInfo;
				// any other type throws ClassCastException.
				SdkApi.fetchBalanceInfo(AppContext.getContext(), new ResultCallback() {
					@Override
					public void onSuccess(Object data) {
						handleBalance((BalanceInfo) data);
					}

					public void handleBalance(BalanceInfo bInfo) {
						JniLib1603089280.cV(new Object[]{this, bInfo, 970});
					}

					@Override
					public void onError(int code, String message) {
						JniLib1603089280.cV(new Object[]{this, code, message, 971});
					}
				});
			} else {
				LogUtil.warn(TAG, "checkFCMHeartbeat...未登录...");
				// This is the only wait inside the loop in Java; the logged-in branch goes
				// straight on to the stopped check after starting the fetch.
				Delayer.delay(getHeartbeatInterval());
			}
		} while (!this.stopped);
		LogUtil.warn(TAG, "FCMManager: stopped");
	}

	private void applyFcmInfo(FCMInfo fcmInfo, boolean z, boolean fcmHeartbeat) {
		JniLib1603089280.cV(new Object[]{this, fcmInfo, z, fcmHeartbeat, 983});
	}

	public static FCMManager getInstance() {
		return (FCMManager) JniLib1603089280.cL(new Object[]{984});
	}

	private boolean isHeartbeatRunning() {
		return JniLib1603089280.cZ(new Object[]{this, 985});
	}

	private long getHeartbeatInterval() {
		// cJ returns a primitive long, used directly as the Delayer wait.
		return JniLib1603089280.cJ(new Object[]{this, 986});
	}

	/**
	 * amount is autoboxed to Float inside the Object array.
	 */
	void verify(Context context, float amount, Callback2<Void> callback2) {
		JniLib1603089280.cV(new Object[]{this, context, amount, callback2, 976});
	}

	void handleFcmInfo(FCMInfo fcmInfo) {
		JniLib1603089280.cV(new Object[]{this, fcmInfo, 977});
	}

	public void onVerifyResult(VerifyResult verifyResult) {
		JniLib1603089280.cV(new Object[]{this, verifyResult, 978});
	}

	public void onVerifyFailed(VerifyResult verifyResult) {
		JniLib1603089280.cV(new Object[]{this, verifyResult, 979});
	}

	public void start() {
		JniLib1603089280.cV(new Object[]{this, 980});
	}

	public void stop() {
		JniLib1603089280.cV(new Object[]{this, 981});
	}

	void startHeartbeat(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 982});
	}
}
