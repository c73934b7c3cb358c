/*
 * Dialog button listener: the constructor stores the core, an order id and a pay listener in final
 * fields, and onClick passes this listener, the dialog, the clicked button index and the fixed
 * code 800 to JniLib1603089280.cV.
 */
package cn.mibetia.supersdk.core;

import android.content.DialogInterface;

import cn.mibetia.supersdk.open.SuperPayListener;

import com.bangcle.andJni.JniLib1603089280;

/**
 * 支付对话框的按钮点击监听
 */
class PayDialogClickListener implements DialogInterface.OnClickListener {

	final SuperSdkCore core;

	final String orderId;

	final SuperPayListener payListener;

	PayDialogClickListener(SuperSdkCore core, String orderId, SuperPayListener payListener) {
		this.core = core;
		this.orderId = orderId;
		this.payListener = payListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The int button index is autoboxed to an Integer so it can sit in the Object array; the
		// fields reach cV only through `this`.
		JniLib1603089280.cV(new Object[]{this, dialog, which, 800});
	}
}
