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
		handleInitData((InitData) data);
	}

	public void handleInitData(InitData result) {
		Object[] args = new Object[] { this, result, 991 };
		JniLib1603089280.cV(args);
	}

	@Override
	public void onError(int code, String message) {
		Object[] args = new Object[] { this, code, message,
				992 };
		JniLib1603089280.cV(args);
	}
}
