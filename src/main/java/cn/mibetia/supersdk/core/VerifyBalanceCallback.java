package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.api.ResultCallback;
import cn.mibetia.supersdk.bean.BalanceInfo;
import cn.mibetia.supersdk.open.Callback2;

import com.bangcle.andJni.JniLib1603089280;

class VerifyBalanceCallback implements ResultCallback {
	final FCMManager fcmManager;
	final float amount;
	final Callback2 callback;

	VerifyBalanceCallback(FCMManager fcmManager, float amount, Callback2 callback) {
		this.fcmManager = fcmManager;
		this.amount = amount;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object data) {
		handleBalance((BalanceInfo) data);
	}

	public void handleBalance(BalanceInfo balanceInfo) {
		JniLib1603089280.cV(new Object[] { this, balanceInfo, 974 });
	}

	@Override
	public void onError(int code, String message) {
		JniLib1603089280.cV(new Object[] { this, code, message,
				975 });
	}
}
