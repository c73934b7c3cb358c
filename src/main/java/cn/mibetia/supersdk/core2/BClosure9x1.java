package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.open.SuperLogin;

class BClosure9x1 implements Runnable {
	final BClosure9 loginCallback;
	final SuperLogin login;

	BClosure9x1(BClosure9 loginCallback, SuperLogin superLogin) {
		this.loginCallback = loginCallback;
		this.login = superLogin;
	}

	@Override
	public void run() {
		this.loginCallback.listener.onSuccess(this.login);
	}
}
