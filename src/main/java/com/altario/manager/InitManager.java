package com.altario.manager;

import android.content.Context;

import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.ActivateResult;
import com.altario.bean.InitData;
import com.altario.error.ErrorMessages;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;
import com.altario.util.StringUtils;

public class InitManager {
	private static final String TAG = Logger.makeTag("InitManager");

	static void initConfig(Context context, ResultCallback<ActivateResult> callback) {
		requestConfig(context, callback);
	}

	private static void requestConfig(final Context context, final ResultCallback<ActivateResult> callback) {
		SdkApi.activate(context, new ResultCallback<ActivateResult>() {
			@Override
			public void onSuccess(ActivateResult data) {
				dispatchResult(data);
			}

			@Override
			public void onError(int code, String message) {
				if (callback != null) {
					SdkContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String msg = StringUtils.isEmpty(message) ? ErrorMessages.getMessage(context, code) : message;
							callback.onError(code, msg);
						}
					});
				}
			}

			public void dispatchResult(final ActivateResult activateResult) {
				if (callback != null) {
					SdkContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(activateResult);
						}
					});
				}
			}
		});
	}

	static void fetchInitData(final Context context, final ResultCallback<InitData> callback) {
		SdkApi.init(context, new ResultCallback<InitData>() {
			@Override
			public void onSuccess(InitData data) {
				dispatchInitData(data);
			}

			@Override
			public void onError(int code, String message) {
				if (callback != null) {
					SdkContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String msg = StringUtils.isEmpty(message) ? ErrorMessages.getMessage(context, code) : message;
							callback.onError(code, msg);
						}
					});
				}
			}

			public void dispatchInitData(final InitData initData) {
				if (callback != null) {
					SdkContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(initData);
						}
					});
				}
			}
		});
	}

}
