package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.util.ResourceUtil;

class UnionLoginFailRunnable implements Runnable {
	final UnionLoginFailDialogListener dialogListener;

	UnionLoginFailRunnable(UnionLoginFailDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void run() {
		this.dialogListener.loginCallback.listener.onFail(ResourceUtil.getString(
				this.dialogListener.loginCallback.activity, "super_union_login_fail"));
	}
}
