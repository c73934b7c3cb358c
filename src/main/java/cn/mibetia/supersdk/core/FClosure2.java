/*
 * Wraps a ResultCallback given at construction in a final field. A success result is cast to
 * InitData, and both that result and any error are handed to JniLib1603089280 together with this
 * wrapper.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.InitData;

import com.bangcle.andJni.JniLib1603089280;

final class FClosure2 implements ResultCallback {
	final ResultCallback callback;

	FClosure2(ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public void onSuccess(Object data) {
		// The raw interface delivers an Object; a non-InitData value throws ClassCastException
		// here.
		handleInitData((InitData) data);
	}

	public void handleInitData(InitData result) {
		JniLib1603089280.cV(new Object[] { this, result, 989 });
	}

	@Override
	public void onError(int code, String message) {
		JniLib1603089280.cV(new Object[] { this, code, message,
				990 });
	}
}
