package cn.mibetia.supersdk.core;

import android.text.TextUtils;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.error.ErrorResolver;

final class DispatchErrorRunnable implements Runnable {
	final ResultCallback callback;
	final int code;
	final String message;

	DispatchErrorRunnable(ResultCallback callback, int code, String message) {
		this.callback = callback;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		this.callback.onError(this.code, TextUtils
				.isEmpty(this.message) ? ErrorResolver.getErrorMessage(
				AppContext.getContext(), this.code) : this.message);
	}
}
