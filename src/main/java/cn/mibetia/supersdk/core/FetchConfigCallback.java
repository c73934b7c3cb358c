package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.ActivationData;

import com.bangcle.andJni.JniLib1603089280;

final class FetchConfigCallback implements ResultCallback {
	final ResultCallback callback;

	FetchConfigCallback(ResultCallback resultCallback) {
		this.callback = resultCallback;
	}

	@Override
	public void onSuccess(Object data) {
		handleActivation((ActivationData) data);
	}

	public void handleActivation(ActivationData result) {
		JniLib1603089280.cV(new Object[] { this, result, 987 });
	}

	@Override
	public void onError(int code, String message) {
		JniLib1603089280.cV(new Object[] { this, code, message,
				988 });
	}
}
