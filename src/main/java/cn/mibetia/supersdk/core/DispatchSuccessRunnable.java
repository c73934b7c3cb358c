package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;

final class DispatchSuccessRunnable implements Runnable {
	final ResultCallback callback;
	final Object value;

	DispatchSuccessRunnable(ResultCallback callback, Object value) {
		this.callback = callback;
		this.value = value;
	}

	@Override
	public void run() {
		this.callback.onSuccess(this.value);
	}
}
