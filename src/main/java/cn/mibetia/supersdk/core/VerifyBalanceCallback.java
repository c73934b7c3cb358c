package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.BalanceInfo;
import cn.mibetia.supersdk.open.Callback2;

import com.bangcle.andJni.JniLib1603089280;

class VerifyBalanceCallback implements ResultCallback {
	final FCMManager fcmManager;
	final float amount;
	final Callback2 callback;

	VerifyBalanceCallback(FCMManager fcmManager, float f, Callback2 callback2) {
		this.fcmManager = fcmManager;
		this.amount = f;
		this.callback = callback2;
	}

	@Override
	public void onSuccess(Object data) {
		handleBalance((BalanceInfo) data);
	}

	public void handleBalance(BalanceInfo balanceInfo) {
		Object[] args = new Object[] { this, balanceInfo, 974 };
		JniLib1603089280.cV(args);
	}

	@Override
	public void onError(int code, String message) {
		Object[] args = new Object[] { this, code, message,
				975 };
		JniLib1603089280.cV(args);
	}
}
