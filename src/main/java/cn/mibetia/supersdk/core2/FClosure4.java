package cn.mibetia.supersdk.core2;

import cn.mibetia.supersdk.api.ResultCallback;

final class FClosure4 implements Runnable {
	final ResultCallback callback;
	final Object value;

	FClosure4(ResultCallback resultCallback, Object obj) {
		this.callback = resultCallback;
		this.value = obj;
	}

	@Override
	public void run() {
		this.callback.onSuccess(this.value);
	}
}
