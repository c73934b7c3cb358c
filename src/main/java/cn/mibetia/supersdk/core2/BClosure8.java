package cn.mibetia.supersdk.core2;

class BClosure8 implements Runnable {
	final SuperSdkCore core;

	BClosure8(SuperSdkCore superSdkCore) {
		this.core = superSdkCore;
	}

	@Override
	public void run() {
		if (this.core.busy) {
			this.core.busy = false;
		}
	}
}
