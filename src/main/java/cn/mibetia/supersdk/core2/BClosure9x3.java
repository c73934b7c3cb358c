package cn.mibetia.supersdk.core2;

class BClosure9x3 implements Runnable {
	final BClosure9 loginCallback;
	final int code;

	BClosure9x3(BClosure9 loginCallback, int i) {
		this.loginCallback = loginCallback;
		this.code = i;
	}

	@Override
	public void run() {
		this.loginCallback.listener.onFail(String.valueOf(this.code));
	}
}
