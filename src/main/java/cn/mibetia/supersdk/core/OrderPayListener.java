package cn.mibetia.supersdk.core;

import cn.mibetia.supersdk.open.SuperPayListener;

import com.bangcle.andJni.JniLib1603089280;

// Method bodies run in the native library, selected by the trailing index.
class OrderPayListener implements SuperPayListener {

    final PayOrderCallback mOrderCallback;

    OrderPayListener(PayOrderCallback orderCallback) {
        this.mOrderCallback = orderCallback;
    }

    @Override
    public void onCancel() {
        JniLib1603089280.cV(new Object[]{this, 803});
    }

    @Override
    public void onComplete() {
        JniLib1603089280.cV(new Object[]{this, 804});
    }

    @Override
    public void onFail(String message) {
        JniLib1603089280.cV(new Object[]{this, message, 805});
    }

}
