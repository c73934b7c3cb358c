package cn.mibetia.supersdk.core;

import android.text.TextUtils;

import cn.mibetia.supersdk.util.ResourceUtil;

class PayFcmCheckFailRunnable implements Runnable {

    final PayFcmCheckCallback mPayCallback;
    final String mMessage;

    PayFcmCheckFailRunnable(PayFcmCheckCallback payCallback, String message) {
        this.mPayCallback = payCallback;
        this.mMessage = message;
    }

    @Override
    public void run() {
        mPayCallback.mPayListener.onFail(TextUtils.isEmpty(mMessage)
                ? ResourceUtil.getString(AppContext.getContext(), "super_check_fcm_error")
                : mMessage);
    }

}
