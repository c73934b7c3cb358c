package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.BalanceInfo;

import com.bangcle.andJni.JniLib1603089280;

class FcmBalanceCallback implements ResultCallback {
	final FCMManager fcmManager;

	FcmBalanceCallback(FCMManager fCMManager) {
		this.fcmManager = fCMManager;
	}

	@Override
	public void onSuccess(Object data) {
		handleBalance((BalanceInfo) data);
	}

	public void handleBalance(BalanceInfo bInfo) {
		Object[] args = new Object[] { this, bInfo, 972 };
		JniLib1603089280.cV(args);
	}

	@Override
	public void onError(int code, String message) {
		Object[] args = new Object[] { this, code, message,
				973 };
		JniLib1603089280.cV(args);
	}
}
