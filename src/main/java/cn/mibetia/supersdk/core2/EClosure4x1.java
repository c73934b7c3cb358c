package cn.mibetia.supersdk.core2;

class EClosure4x1 implements Runnable {
	final EClosure4 balanceCallback;

	EClosure4x1(EClosure4 balanceCallback) {
		this.balanceCallback = balanceCallback;
	}

	@Override
	public void run() {
		this.balanceCallback.callback.onFinished(null);
	}
}
