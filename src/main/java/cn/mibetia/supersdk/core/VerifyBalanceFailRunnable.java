package cn.mibetia.supersdk.core;

class VerifyBalanceFailRunnable implements Runnable {
	final VerifyBalanceCallback balanceCallback;
	final String message;

	VerifyBalanceFailRunnable(VerifyBalanceCallback balanceCallback, String message) {
		this.balanceCallback = balanceCallback;
		this.message = message;
	}

	@Override
	public void run() {
		this.balanceCallback.callback.onFail(this.message);
	}
}
