package cn.mibetia.supersdk.core;

class UnionLoginErrorRunnable implements Runnable {
	final UnionLoginCallback loginCallback;
	final int code;

	UnionLoginErrorRunnable(UnionLoginCallback loginCallback, int code) {
		this.loginCallback = loginCallback;
		this.code = code;
	}

	@Override
	public void run() {
		this.loginCallback.listener.onFail(String.valueOf(this.code));
	}
}
