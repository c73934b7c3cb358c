/*
 * Runnable that, when run, clears the core's resetPending flag if it is set, and otherwise leaves
 * it false.
 */
package cn.mibetia.supersdk.core;

class ResetRunnable implements Runnable {

	final SuperSdkCore core;

	ResetRunnable(SuperSdkCore core) {
		this.core = core;
	}

	@Override
	public void run() {
		if (core.resetPending) {
			core.resetPending = false;
		}
	}
}
