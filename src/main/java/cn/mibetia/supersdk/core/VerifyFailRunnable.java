package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.util.ResourceUtil;

class VerifyFailRunnable implements Runnable {
	final FCMManager fcmManager;

	VerifyFailRunnable(FCMManager fcmManager) {
		this.fcmManager = fcmManager;
	}

	@Override
	public void run() {
		this.fcmManager.callback.onFail(ResourceUtil.getString(
				AppContext.getContext(), "super_verify_fail"));
		this.fcmManager.callback = null;
	}
}
