package cn.mibetia.supersdk.core2;

class EClosure4x2 implements Runnable {
	final EClosure4 balanceCallback;
	final String message;

	EClosure4x2(EClosure4 balanceCallback, String str) {
		this.balanceCallback = balanceCallback;
		this.message = str;
	}

	@Override
	public void run() {
		this.balanceCallback.callback.onFail(this.message);
	}
}
