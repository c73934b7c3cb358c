/*
 * Uncaught-exception handler kept as a singleton: the instance is built eagerly in the static
 * block, and getInstance, init and uncaughtException each forward their arguments with a trailing
 * integer to JniLib1603089280.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;
	private static final String TAG = LogUtil.makeLogTag("CrashHandler");
	private Context mContext;
	private Thread.UncaughtExceptionHandler previousHandler;

	static {
		instance = new CrashHandler();
	}

	/**
	 * Private, so code outside this class cannot construct another handler.
	 */
	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		// The cL result is cast to CrashHandler, so any other returned type throws
		// ClassCastException here.
		return (CrashHandler) JniLib1603089280.cL(new Object[] { 955 });
	}

	public void init(Context context) {
		JniLib1603089280.cV(new Object[] { this, context, 953 });
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		JniLib1603089280.cV(new Object[] { this, thread, ex, 954 });
	}
}
