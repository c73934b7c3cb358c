/*
 * Wraps a ResultCallback kept in a final field. Success casts the result to InitData, then the
 * result or the error code and message are passed with this wrapper to JniLib1603089280.
 */
package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.InitData;

import com.bangcle.andJni.JniLib1603089280;

final class FClosure3 implements ResultCallback {
	final ResultCallback callback;

	FClosure3(ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public void onSuccess(Object data) {
		// Cast needed because the raw ResultCallback supplies an Object; a wrong type throws
		// ClassCastException.
		handleInitData((InitData) data);
	}

	public void handleInitData(InitData result) {
		JniLib1603089280.cV(new Object[] { this, result, 991 });
	}

	@Override
	public void onError(int code, String message) {
		JniLib1603089280.cV(new Object[] { this, code, message,
				992 });
	}
}
