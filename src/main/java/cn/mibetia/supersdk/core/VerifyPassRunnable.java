package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.Callback2;

class VerifyPassRunnable implements Runnable {
	final FCMManager fcmManager;
	final Callback2 callback;

	VerifyPassRunnable(FCMManager fcmManager, Callback2 callback) {
		this.fcmManager = fcmManager;
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.onFinished(null);
	}
}
