package cn.mibetia.supersdk.core2;

import android.text.TextUtils;

import cn.mibetia.supersdk.util.ResourceUtil;

class BClosure14x1 implements Runnable {

    final BClosure14 mPayCallback;
    final String mMessage;

    BClosure14x1(BClosure14 payCallback, String message) {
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
