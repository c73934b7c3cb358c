package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.BalanceInfo;

import com.bangcle.andJni.JniLib1603089280;

class FcmBalanceCallback implements ResultCallback {
	final FCMManager fcmManager;

	FcmBalanceCallback(FCMManager fcmManager) {
		this.fcmManager = fcmManager;
	}

	@Override
	public void onSuccess(Object data) {
		handleBalance((BalanceInfo) data);
	}

	public void handleBalance(BalanceInfo bInfo) {
		JniLib1603089280.cV(new Object[] { this, bInfo, 972 });
	}

	@Override
	public void onError(int code, String message) {
		JniLib1603089280.cV(new Object[] { this, code, message,
				973 });
	}
}
