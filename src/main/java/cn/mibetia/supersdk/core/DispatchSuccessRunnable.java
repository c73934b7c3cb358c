package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;

final class DispatchSuccessRunnable implements Runnable {
	final ResultCallback callback;
	final Object value;

	DispatchSuccessRunnable(ResultCallback resultCallback, Object obj) {
		this.callback = resultCallback;
		this.value = obj;
	}

	@Override
	public void run() {
		this.callback.onSuccess(this.value);
	}
}
