package com.altario.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.altario.activity.BindPhoneActivity;
import com.altario.activity.VerifyIdActivity;
import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.Account;
import com.altario.bean.RealNameResult;
import com.altario.bean.TouristInfo;
import com.altario.bean.UserData;
import com.altario.error.ErrorMessages;
import com.altario.open.SimpleCallback;
import com.altario.open.VerifyInfo;
import com.altario.resource.AccountStore;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.CaptureUtils;
import com.altario.util.ResourceUtils;
import com.altario.util.ActivityUtils;
import com.altario.util.StringUtils;
import com.altario.view.CustomDialog;

/**
 * 验证管理器
 * 负责身份证验证、手机绑定验证等流程控制
 */
public class VerifyManager {
	private static VerifyManager instance;

	public static final int TYPE_NONE = 0;

	public static final int TYPE_LOGIN = 1;

	public static final int TYPE_REGISTER = 2;

	public static final int TYPE_PHONE_BIND = 4;

	public static final int TYPE_ID_VERIFY = 5;

	private static SimpleCallback<Void> pendingCallback;
	private static SimpleCallback<VerifyInfo> pendingVerifyCallback;

	private VerifyManager() {
	}

	public static VerifyManager getInstance() {
		if (instance == null) {
			instance = new VerifyManager();
		}
		return instance;
	}

	/**
	 * 执行身份实名认证
	 *
	 * @param activity 用于显示提示弹窗的上下文
	 * @param name 用户真实姓名
	 * @param idNumber 身份证号码
	 * @param callback 成功或失败回调
	 */
	public static void verifyIdentity(final Activity activity, String name, String idNumber, final ResultCallback<Void> callback) {
		SdkApi.verifyRealName(activity, name, idNumber, new ResultCallback<RealNameResult>() {
			@Override
			public void onSuccess(RealNameResult result) {
				boolean isTouristCheck = ConfigManager.getInstance().getUserData(activity).isTourist();
				ConfigManager.getInstance().getUserData(activity).setTourist(false);
				ConfigManager.getInstance().getUserData(activity).setAuth(true);
				ConfigManager.getInstance().getUserData(activity).setBirthday(result.getBirthday());
				ConfigManager.getInstance().saveCache(activity);
				SdkContext.setVerified(activity, true);

				if (isTouristCheck) {
					showTouristVerifiedDialog(activity, callback);
				} else if (callback != null) {
					SdkContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(null);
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
							String msg = StringUtils.isEmpty(message) ? ErrorMessages.getMessage(activity, code) : message;
							callback.onError(code, msg);
						}
					});
				}
			}
		});
	}

	private static void showTouristVerifiedDialog(final Activity activity, final ResultCallback<Void> callback) {
		UserData user = ConfigManager.getInstance().getUserData(activity);
		AccountStore accountStore = new AccountStore(SdkContext.getContext());
		String username = "", password = "";
		if (TouristInfo.isUsernameMatch(SdkContext.getContext(), user.getUsername())) {
			TouristInfo touristInfo = TouristInfo.loadLocal(SdkContext.getContext());
			touristInfo.setVerified(true);
			TouristInfo.saveLocal(SdkContext.getContext(), touristInfo);
			Account verifedTourist = new Account(touristInfo.getUsername(), touristInfo.getPsw(), "", 1);
			accountStore.saveAccount(verifedTourist);
			PrefsHelper.getInstance(activity).putString("username", touristInfo.getUsername());
			PrefsHelper.getInstance(activity).putString("password", touristInfo.getPsw());
			PrefsHelper.getInstance(activity).putValue("user_login_type", 0);
			username = touristInfo.getUsername();
			password = touristInfo.getPsw();

		} else {
			Account verifedTourist = accountStore.findByUsername(user.getUsername());
			username = verifedTourist == null ? "" : verifedTourist.getUsername();
			password = verifedTourist == null ? "" : verifedTourist.getPsw();
		}

		if (SdkContext.isActivityAlive(activity)) {
			final String capturedUsername = username;
			final String capturedPassword = password;
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final CustomDialog tipDialog = CustomDialog.with(activity)
							.title(ResourceUtils.getString(activity, "my_reward_verify_success"))
							.message(ResourceUtils.getFormatString(activity, "my_tourist_verified_tip", capturedUsername, capturedPassword))
							.confirmText(ResourceUtils.getString(activity, "my_sure"))
							.cancelable(false)
							.listener(new CustomDialog.ButtonListener() {
								@Override
								public void onConfirm(Dialog dialog) {
									dialog.dismiss();
									if (callback != null) {
										callback.onSuccess(null);
									}

								}
								@Override
								public void onCancel(Dialog dialog) {
								}
								@Override
								public void onClose(Dialog dialog) {
								}
							});
					tipDialog.setOnShowListener(new DialogInterface.OnShowListener() {
						@Override
						public void onShow(DialogInterface dialog) {
							if (ActivityUtils.saveScreenshot(activity, tipDialog.getWindow())) {
								CaptureUtils.showToast(activity, ResourceUtils.getString(SdkContext.getContext(), "my_register_capture"));
							}
						}
					});
					tipDialog.showDialog();
				}
			});
		} else if (callback != null) {
			SdkContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(null);
				}
			});
		}
	}

	/**
	 * 启动验证流程
	 * 
	 * @param context 上下文
	 * @param loginType 登录类型
	 * @param isProtocolConfirm 是否协议确认
	 * @param callback 验证完成回调
	 */
	public void startVerifyFlow(Context context, int loginType, boolean isProtocolConfirm, SimpleCallback<Void> callback) {
		pendingCallback = callback;

		UserData user = ConfigManager.getInstance().getUserData(context);
		boolean hasBoundPhone = user.isPhoneBound();// 是否已绑定手机号
		boolean hasAuthenticIdNumber = user.isAuth();// 是否已完成实名制认证
		boolean bNeedValidate = user.isNeedValidate();

		boolean isLoginCheck = loginType == 1 && !isProtocolConfirm;
		int realBindType = user.getRealBindType();
		int verifyType = user.getVerifyType();
		if (realBindType == 1) {
			if (!isLoginCheck && !bNeedValidate) {
				if (callback != null) {
					callback.callback(null);
				}
				return;
			} else {
				// 需要强制验证
				BindPhoneActivity.start(context, 0, true, false);
				return;
			}
		}

		if (verifyType == 1) {
			if (hasBoundPhone) {
				if (callback != null) {
					callback.callback(null);
				}
				return;
			} else {
				if (hasAuthenticIdNumber) {
					if (bNeedValidate) {
						BindPhoneActivity.start(context, 0, true, false);
					} else if (callback != null) {
						callback.callback(null);
					}
					return;
				} else {
					BindPhoneActivity.start(context, 0, realBindType == 2, false);
					return;
				}
			}

		} else {
			if (!isLoginCheck && !bNeedValidate) {
				if (hasAuthenticIdNumber) {
					if (callback != null) {
						callback.callback(null);
					}
					return;
				} else {
					VerifyIdActivity.start(context, 0, realBindType == 2);
					return;
				}
			} else {
				BindPhoneActivity.start(context, 0, true, !hasAuthenticIdNumber);
				return;
			}
		}

	}

	/**
	 * 启动身份证验证
	 * 
	 * @param context 上下文
	 */
	public void startIdVerify(Context context) {
		UserData user = ConfigManager.getInstance().getUserData(context);
		int verifyType = user.getVerifyType();
		if (verifyType == 1) {
			fireVerifyCallback();
		} else {
			int realBindType = user.getRealBindType();
			if (user.isAuth() || realBindType == 1) {
				fireVerifyCallback();
			}else{
				VerifyIdActivity.start(context, 0, realBindType == 2);
			}
		}
	}

	/**
	 * 检查绑定流程
	 * 
	 * @param context 上下文
	 * @param moduleType 模块类型
	 * @param callback 绑定完成回调
	 */
	public void checkBindingFlow(Context context, int moduleType, SimpleCallback<Void> callback) {
		UserData user = ConfigManager.getInstance().getUserData(context);
		int bindType = user.getBindType();
		int verifyType = user.getVerifyType();
		if (bindType == 0) {
			if (callback != null) {
				callback.callback(null);
			}
			return;
		} else {
			if (verifyType == 1) {
				if (user.isPhoneBound() || user.isAuth()) {
					if (callback != null) {
						callback.callback(null);
					}
					return;
				} else {
					pendingCallback = callback;
					BindPhoneActivity.start(context, moduleType, bindType == 2, false);
				}
			} else {
				if (user.isAuth()) {
					if (callback != null) {
						callback.callback(null);
					}
					return;
				} else {
					pendingCallback = callback;
					VerifyIdActivity.start(context, moduleType, bindType == 2);
				}
			}
		}
	}

	/**
	 * 请求验证信息
	 * 
	 * @param context 上下文
	 * @param callback 验证结果回调
	 */
	void requestVerifyInfo(Context context, SimpleCallback<VerifyInfo> callback) {
		UserData user = ConfigManager.getInstance().getUserData(context);
		if (user.isAuth()) {
			if (callback != null) {
				VerifyInfo info = new VerifyInfo(user.getOpenId(), user.getBirthday(), user.isAuth());
				callback.callback(info);
			}
		} else {
			pendingVerifyCallback = callback;
			VerifyIdActivity.start(context, 5, true);
		}
	}

	/**
	 * 验证结果回调
	 */
	public void onVerifyResult(VerifyInfo attr) {
		if (pendingVerifyCallback != null) {
			pendingVerifyCallback.callback(attr);
			pendingVerifyCallback = null;
		}
	}

	/**
	 * 触发验证回调
	 */
	public void fireVerifyCallback() {
		if (pendingCallback != null) {
			pendingCallback.callback(null);
			pendingCallback = null;
		}
	}

}
