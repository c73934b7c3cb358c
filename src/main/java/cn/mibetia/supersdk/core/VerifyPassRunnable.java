package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.Callback2;

class VerifyPassRunnable implements Runnable {
	final FCMManager fcmManager;
	final Callback2 callback;

	VerifyPassRunnable(FCMManager fCMManager, Callback2 callback2) {
		this.fcmManager = fCMManager;
		this.callback = callback2;
	}

	@Override
	public void run() {
		this.callback.onFinished(null);
	}
}
