package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperLogin;

class UnionLoginSuccessRunnable implements Runnable {
	final UnionLoginCallback loginCallback;
	final SuperLogin login;

	UnionLoginSuccessRunnable(UnionLoginCallback loginCallback, SuperLogin superLogin) {
		this.loginCallback = loginCallback;
		this.login = superLogin;
	}

	@Override
	public void run() {
		this.loginCallback.listener.onSuccess(this.login);
	}
}
