package com.altario.manager;

import android.content.Context;
import android.text.TextUtils;

import com.altario.activity.NoticeActivity;
import com.altario.bean.UserData;
import com.altario.open.SimpleCallback;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoticeManager {
	private static NoticeManager instance;
	private static final int TYPE_INIT = 0;
	private static final int TYPE_LOGIN = 1;

	private static SimpleCallback<Void> pendingCallback;

	private NoticeManager() {
	}

	public static NoticeManager getInstance() {
		if (instance == null) {
			instance = new NoticeManager();
		}
		return instance;
	}

	/**
	 * 检查初始公告
	 */
	void checkInitNotice(final Context context, final SimpleCallback<Void> callback) {
		int noticeType = ConfigManager.getInstance().getInitData(context).getNoticeType();
		if (isInitNoticeType(noticeType)) {
			showNotice(context, TYPE_INIT, false, callback);
		} else {
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.callback(null);
				}
			});
		}
	}

	/**
	 * 检查登录公告
	 */
	void checkLoginNotice(final Context context, boolean force, final SimpleCallback<Void> callback) {
		int noticeType = ConfigManager.getInstance().getInitData(context).getNoticeType();
		UserData user = ConfigManager.getInstance().getUserData(context);
		if (!isLoginNoticeType(noticeType) || (user.isTourist() && !user.isAuth() && !(noticeType == 4))) {
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.callback(null);
				}
			});
			return;
		} else {
			showNotice(context, TYPE_LOGIN, force, callback);
		}
	}

	private void showNotice(final Context context, final int type, final boolean force, final SimpleCallback<Void> callback) {
		int noticeType = ConfigManager.getInstance().getInitData(context).getNoticeType();
		if (shouldShowNotice(context, type, force)) {
			pendingCallback = callback;

			String url = ConfigManager.getInstance().getInitData(context).getNoticeUrl();

			switch (noticeType) {
			case 1:
			case 2:
				NoticeActivity.start(context, 0, url);
				break;
			case 3:
			case 4:
				NoticeActivity.start(context, 1, url);
				break;
			case 5:
				NoticeActivity.start(context, 3, url);
				break;
			default:
				break;
			}

			recordNoticeShown(context, type);
		} else {
			if (noticeType == 5) {
				ActivityFlags.setFloatTipDisplayed(true);
			}
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.callback(null);
				}
			});
		}
	}

	private boolean shouldShowNotice(Context context, int type, boolean force) {
		int noticeType = ConfigManager.getInstance().getInitData(context).getNoticeType();
		if (TextUtils.isEmpty(ConfigManager.getInstance().getInitData(context).getNoticeUrl())) {
			//url为空，则不显示
			return false;
		}
		if (noticeType == 0) {
			//默认为不显示
			return false;
		}

		if (noticeType == 5) {
			if (force) {
				return false;
			}
		}
		if (isFrequentNoticeType(noticeType)) {
			//相关类型需每次都显示
			return true;
		}

		String keyTime = type == TYPE_LOGIN ? ConfigHolder.StorageKeys.LOGIN_NOTICE_SHOW_COUNT : ConfigHolder.StorageKeys.INIT_NOTICE_SHOW_COUNT;
		try {
			Date date = new Date(System.currentTimeMillis());
			String timeFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
			String savedCount = PrefsHelper.getInstance(context).getString(keyTime, "");
			if (!TextUtils.isEmpty(savedCount) && savedCount.startsWith(timeFormat)) {
				int times = Integer.parseInt(savedCount.split("-")[1]);
				if (times >= ConfigManager.getInstance().getInitData(context).getNoticeDailyLimit()) {
					return false;
				}
			}
			return true;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return true;
	}

	private void recordNoticeShown(Context context, int type) {
		try {
			String key = type == TYPE_LOGIN ? ConfigHolder.StorageKeys.LOGIN_NOTICE_SHOW_COUNT : ConfigHolder.StorageKeys.INIT_NOTICE_SHOW_COUNT;
			Date date = new Date(System.currentTimeMillis());
			String timeFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
			String savedCount = PrefsHelper.getInstance(context).getString(key, "");
			String newCount = "";
			if (!TextUtils.isEmpty(savedCount) && savedCount.startsWith(timeFormat)) {
				String[] buff = savedCount.split("-");
				int times = Integer.parseInt(buff[1]) + 1;
				newCount = timeFormat + "-" + times;
			} else {
				newCount = timeFormat + "-1";
			}
			PrefsHelper.getInstance(context).putString(key, newCount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void onFinish() {
		if (pendingCallback != null) {
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pendingCallback.callback(null);
				}
			});
		}
	}


	private boolean isInitNoticeType(int noticeType) {
		return noticeType == 1 || noticeType == 3;
	}

	private boolean isLoginNoticeType(int noticeType) {
		return noticeType == 2 || noticeType == 4 || noticeType == 5;
	}

	private boolean isFrequentNoticeType(int noticeType) {
		return noticeType == 3 || noticeType == 4;
	}

}
