package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.util.ResourceUtil;

class BClosure9x2x1 implements Runnable {
	final BClosure9x2 dialogListener;

	BClosure9x2x1(BClosure9x2 dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void run() {
		this.dialogListener.loginCallback.listener.onFail(ResourceUtil.getString(
				this.dialogListener.loginCallback.activity, "super_union_login_fail"));
	}
}
