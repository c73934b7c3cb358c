package com.altario.manager;

import android.content.Context;

import com.altario.activity.NoticeActivity;
import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.AnnounceData;
import com.altario.error.ErrorMessages;
import com.altario.open.SimpleCallback;
import com.altario.resource.FloatWindowManager;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;
import com.altario.util.StringUtils;

/**
 * 消息管理器
 * 负责消息检测、公告等功能
 */
public class MessageManager {
	private static final String TAG = Logger.makeTag("MessageManager");

	private static MessageManager instance;
	private static SimpleCallback<Void> pendingCallback;

	private AnnounceData currentNotice;

	private MessageManager() {
	}

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	/**
	 * 检查新消息
	 *
	 * @param context 上下文
	 * @param callback 检查结果回调
	 */
	public static void fetchMessageCount(final Context context, final ResultCallback<Integer> callback) {
		SdkApi.queryUnreadCount(context, new ResultCallback<Integer>() {
			@Override
			public void onSuccess(final Integer data) {
				if (callback != null) {
					SdkContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(data);
						}
					});
				}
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
		});
	}

	/**
	 * 显示公告
	 * 
	 * @param context 上下文
	 * @param callback 完成回调
	 */
	public void showNotice(final Context context, final SimpleCallback<Void> callback) {
		SdkContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				boolean enable = SDKConfigs.load(context).isCheckMsgAsync();
				if (!enable) {
					FloatWindowManager.getInstance().showLoading(context);
				}

				SdkApi.queryNotice(context, new ResultCallback<AnnounceData>() {
					@Override
					public void onSuccess(AnnounceData data) {
						if (!SDKConfigs.load(context).isCheckMsgAsync()) {
							FloatWindowManager.getInstance().hideLoading(context);
						}

						if (data == null || StringUtils.isEmpty(data.getUrl())) {
							runCallback(callback);
						} else {
							pendingCallback = callback;
							currentNotice = data;

							// 显示公告页面
							openNoticeUrl(context, data.getUrl());
						}
					}

					@Override
					public void onError(int code, String message) {
						if (!SDKConfigs.load(context).isCheckMsgAsync()) {
							FloatWindowManager.getInstance().hideLoading(context);
						}
						runCallback(callback);
					}
				});
			}
		});
	}

	private void openNoticeUrl(final Context context, final String url) {
		SdkContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NoticeActivity.start(context, 2, url);
			}
		});
	}

	private void reportNoticeShown(Context context) {
		if (currentNotice == null) {
			return;
		}
		
		SdkApi.markMessageRead(context, currentNotice.getNoticeId(), currentNotice.getType(), null);
	}

	private void runCallback(final SimpleCallback<Void> callback) {
		if (callback != null) {
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.callback(null);
				}
			});
		}
	}

	public void finishNotice(Context context, boolean reportRead) {
		if (reportRead) {
			reportNoticeShown(context);
		}

		runCallback(pendingCallback);
	}

}
