package cn.mibetia.supersdk.core;

class BusyResetRunnable implements Runnable {
	final SuperSdkCore core;

	BusyResetRunnable(SuperSdkCore superSdkCore) {
		this.core = superSdkCore;
	}

	@Override
	public void run() {
		if (this.core.busy) {
			this.core.busy = false;
		}
	}
}
