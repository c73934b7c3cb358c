package cn.mibetia.supersdk.core;

class VerifyBalancePassRunnable implements Runnable {
	final VerifyBalanceCallback balanceCallback;

	VerifyBalancePassRunnable(VerifyBalanceCallback balanceCallback) {
		this.balanceCallback = balanceCallback;
	}

	@Override
	public void run() {
		this.balanceCallback.callback.onFinished(null);
	}
}
