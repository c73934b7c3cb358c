/*
 * Wraps each account request to SdkApi (password, phone-code, token and one-key login,
 * registration, phone binding, password changes, form submission, logout) in a callback that first
 * updates local state and then hands the result to the caller on the UI thread. On success, most
 * login-type flows write the current username, password, SMS phone/token and a numeric
 * "user_login_type" into PrefsHelper and record an Account in AccountStore, so the stored state is
 * already updated when the caller's onSuccess runs. Phone-binding flows instead update the cached
 * UserData held by ConfigManager and persist it with saveCache. Every error path prefers the
 * non-empty message from the request and otherwise looks one up from ErrorMessages by code. A
 * static loggedIn flag and a guest-account generator are kept alongside these flows.
 */
package com.altario.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.altario.activity.RegisterActivity;
import com.altario.api.ResultCallback;
import com.altario.api.SdkApi;
import com.altario.bean.Account;
import com.altario.bean.CaptchaResult;
import com.altario.bean.ResetForm;
import com.altario.bean.TouristInfo;
import com.altario.bean.UserData;
import com.altario.bean.VerificationCodeData;
import com.altario.error.ErrorMessages;
import com.altario.resource.AccountStore;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.ActivityUtils;
import com.altario.util.CaptureUtils;
import com.altario.util.ResourceUtils;
import com.altario.util.StringUtils;

import java.security.SecureRandom;

/**
 * 账号管理器
 * 封装登录、绑定、密码修改等核心账号操作
 */
public class AccountManager {

    /**
     * Process-wide login flag; volatile plus the synchronized accessors below make a write from
     * any thread visible to readers on other threads. No method in this class sets it, so its
     * value depends entirely on callers of setLoggedIn.
     */
    private static volatile boolean loggedIn;

    /**
     * Synchronized on the class object, so it serializes with setLoggedIn and with any other
     * static synchronized method of this class.
     */
    public static synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Plain overwrite with no check of the previous value; calling it twice with the same value
     * has no extra effect.
     */
    public static synchronized void setLoggedIn(boolean loggedIn) {
        AccountManager.loggedIn = loggedIn;
    }

    /**
     * 用生成的游客账号注册，成功后触发 onLoginSuccess2；失败时跳转到注册页。
     */
    static void autoLogin(final Context context) {
        // A fresh random guest username and password are produced on every call, so each autoLogin
        // attempt registers a different account.
        Account account = createGuestAccount();
        // showFastLogin is false, so register skips the screen capture and only persists the
        // credentials and login type 0 before this callback runs.
        register(context, account.getUsername(), account.getPsw(), false, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                // The registered UserData is not used here; login completion is delegated to
                // SdkCore with the flag true and the value 1.
                SdkCore.getInstance().onLoginSuccess(context, true, 1);
            }

            @Override
            public void onError(final int code, final String error) {
                // Any registration failure, whatever its code, sends the user to the manual
                // registration screen instead of retrying.
                RegisterActivity.start(context);
            }
        });
    }

    /**
     * 账号密码登录
     */
    public static void login(final Context context, final String username, final String password,
                              boolean showFastLogin, final ResultCallback<UserData> callback) {
        // showFastLogin is only forwarded to SdkApi; this wrapper does not use it itself.
        SdkApi.loginWithPassword(context, username, password, showFastLogin, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                // The plain username and password are kept in preferences and login type 0 marks a
                // username/password session; other flows overwrite these same keys, so the last
                // successful login wins.
                PrefsHelper.getInstance(context).putString("username", username);
                PrefsHelper.getInstance(context).putString("password", password);
                PrefsHelper.getInstance(context).putValue("user_login_type", 0);
                // The Account is tagged with type 1 and an empty third field, the same shape
                // register, unbindPhone and updatePassword use for password accounts.
                new AccountStore(context).saveAccount(new Account(username, password, "", 1));
                if (callback != null) {
                    // Delivery is posted to the UI thread because the SdkApi callback may arrive
                    // on a worker thread; storage writes above therefore finish before the caller
                    // sees success.
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(userData);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The request's own message wins when non-empty; for example a null
                            // error with some code yields ErrorMessages' text for that code, while
                            // "wrong password" is passed through unchanged.
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 使用手机号和令牌登录
     */
    public static void loginByToken(final Context context, final String phone, final String verifyCode,
                                     boolean needToast, final ResultCallback<UserData> callback) {
        // needToast is only forwarded to SdkApi and has no effect inside this wrapper.
        SdkApi.loginByToken(context, phone, verifyCode, needToast, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                AccountStore accountStore = new AccountStore(context);
                // The Account stores the phone as its first field and the verification code as its
                // third, with an empty password and type 2, unlike phoneLogin, which uses the
                // phone and token returned by the server.
                accountStore.saveAccount(new Account(phone, "", verifyCode, 2));
                PrefsHelper.getInstance(context).putString("sms_login_phone", userData.getPhone());
                PrefsHelper.getInstance(context).putString("sms_login_token", userData.getToken());
                PrefsHelper.getInstance(context).putString("username", userData.getPhone());
                // The account is looked up after the save above, by the server's username and
                // phone, so the password preference is filled from whatever AccountStore already
                // held for it, or set to empty when nothing matches.
                Account phoneAccount = accountStore.findAccount(userData.getUsername(), userData.getPhone());
                // An empty string rather than null is written when no matching account exists, so
                // later reads of "password" see an empty value.
                PrefsHelper.getInstance(context).putString("password", phoneAccount != null ? phoneAccount.getPsw() : "");
                PrefsHelper.getInstance(context).putValue("user_login_type", 2);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(userData);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 通过手机号绑定查询
     */
    public static void bindAccount(final Context context, long configId, String phone, String code,
                                    String password, int operationType, final ResultCallback<VerificationCodeData> callback) {
        // Pure pass-through: nothing is stored locally on success; the caller receives the
        // VerificationCodeData on the UI thread.
        SdkApi.bindPhone(context, configId, phone, code, password, operationType, new ResultCallback<VerificationCodeData>() {
            @Override
            public void onSuccess(final VerificationCodeData data) {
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
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 手机验证码登录
     */
    public static void phoneLogin(final Context context, String key, String value, final ResultCallback<UserData> callback) {
        // key and value are handed to SdkApi unchanged; which fields they carry is decided by the
        // API layer.
        SdkApi.loginByPhoneCode(context, key, value, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                AccountStore accountStore = new AccountStore(context);
                // Unlike loginByToken, the stored Account uses the phone and token from the server
                // response rather than the caller's inputs.
                accountStore.saveAccount(new Account(userData.getPhone(), "", userData.getToken(), 2));
                PrefsHelper.getInstance(context).putString("sms_login_phone", userData.getPhone());
                PrefsHelper.getInstance(context).putString("sms_login_token", userData.getToken());
                PrefsHelper.getInstance(context).putString("username", userData.getPhone());
                Account phoneAccount = accountStore.findAccount(userData.getUsername(), userData.getPhone());
                PrefsHelper.getInstance(context).putString("password", phoneAccount != null ? phoneAccount.getPsw() : "");
                // This flow records login type 1, whereas loginByToken records 2 for the same set
                // of phone/token preferences.
                PrefsHelper.getInstance(context).putValue("user_login_type", 1);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(userData);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询账号信息
     */
    public static void queryAccountInfo(final Context context, String phone, String password,
                                         final ResultCallback<CaptchaResult> callback) {
        // The result is a CaptchaResult and no local state is touched, so this only reports what
        // the server returns for the phone and password.
        SdkApi.loginByPhone(context, phone, password, new ResultCallback<CaptchaResult>() {
            @Override
            public void onSuccess(final CaptchaResult captcha) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(captcha);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 使用游客保存的账号信息静默登录
     */
    public static void loginWithSavedAccount(final Context context, final TouristInfo touristInfo,
                                              boolean showFastLogin, final ResultCallback<UserData> callback) {
        // The saved tourist credentials go to registerWithPassword, and touristInfo must be
        // non-null because its fields are read before any request is made.
        SdkApi.registerWithPassword(context, touristInfo.getUsername(), touristInfo.getPsw(), showFastLogin, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                // The tourist record's verified flag mirrors the server's auth state and is
                // written back locally before the branch below, on both paths.
                touristInfo.setVerified(userData.isAuth());
                TouristInfo.saveLocal(context, touristInfo);
                // An unverified tourist gets empty username/password preferences and login type 3,
                // and no Account entry, so no credentials are offered for later logins.
                if (userData.isTourist() && !userData.isAuth()) {
                    PrefsHelper.getInstance(context).putString("username", "");
                    PrefsHelper.getInstance(context).putString("password", "");
                    PrefsHelper.getInstance(context).putValue("user_login_type", 3);
                } else {
                    // A verified or non-tourist user is treated as a normal password account:
                    // credentials are remembered, type 0 is set and the Account is saved with type
                    // 1.
                    PrefsHelper.getInstance(context).putString("username", touristInfo.getUsername());
                    PrefsHelper.getInstance(context).putString("password", touristInfo.getPsw());
                    PrefsHelper.getInstance(context).putValue("user_login_type", 0);
                    new AccountStore(context).saveAccount(new Account(touristInfo.getUsername(), touristInfo.getPsw(), "", 1));
                }
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(userData);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses StringUtils.isEmpty rather than TextUtils.isEmpty but follows
                            // the same rule: a blank error falls back to ErrorMessages for the
                            // code.
                            callback.onError(code, StringUtils.isEmpty(error) ? ErrorMessages.getMessage(context, code) : error);
                        }
                    });
                }
            }
        });
    }

    /**
     * 绑定手机号（operationType=1）
     */
    public static void bindPhone(final Context context, String phone, String password,
                                  final ResultCallback<Void> callback) {
        // Operation type 1 is passed to sendSmsCode, and only its success triggers the local bind
        // update below.
        SdkApi.sendSmsCode(context, phone, password, 1, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                ConfigManager configManager = ConfigManager.getInstance();
                // getUserData is called twice; both edits take effect in storage only if they
                // reach the object that saveCache writes.
                configManager.getUserData(context).setPhone(phone);
                configManager.getUserData(context).setPhoneBound(true);
                // Persisting the cache after the edits keeps the bound phone across restarts;
                // without it the change would live only in memory.
                configManager.saveCache(context);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 解绑手机号（operationType=0）
     */
    public static void unbindPhone(final Context context, String phone, String code,
                                    final ResultCallback<Void> callback) {
        // Operation type 0 is passed to sendSmsCode; the code argument takes the slot bindPhone
        // uses for a password.
        SdkApi.sendSmsCode(context, phone, code, 0, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                ConfigManager configManager = ConfigManager.getInstance();
                // The cached user is cleared of its phone and marked unbound, then pushed into the
                // global data with updateUser before saveCache, so both views agree.
                UserData userData = configManager.getUserData(context);
                userData.setPhone("");
                userData.setPhoneBound(false);
                configManager.getGlobalData(context).updateUser(userData);
                configManager.saveCache(context);

                AccountStore accountStore = new AccountStore(context);
                // The password to keep is resolved in order: first from an account stored under
                // the unbound phone, then from one stored under the username.
                Account phoneAccount = accountStore.findByUsername(phone);
                String password = null;
                if (phoneAccount != null && !TextUtils.isEmpty(phoneAccount.getPsw())) {
                    password = phoneAccount.getPsw();
                }
                // Reached when the phone account is missing or has an empty password; if the
                // username lookup also finds nothing, password becomes "".
                if (TextUtils.isEmpty(password)) {
                    Account usernameAccount = accountStore.findByUsername(userData.getUsername());
                    password = usernameAccount == null ? "" : usernameAccount.getPsw();
                }
                // After unbinding, the session falls back to a username/password account of type
                // 1, with the resolved password (possibly empty) and login type 0.
                accountStore.saveAccount(new Account(userData.getUsername(), password, "", 1));
                PrefsHelper.getInstance(context).putString("username", userData.getUsername());
                PrefsHelper.getInstance(context).putString("password", password);
                PrefsHelper.getInstance(context).putValue("user_login_type", 0);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 用户名密码注册
     */
    public static void register(final Context context, final String username, final String password,
                                 final boolean showFastLogin, final ResultCallback<UserData> callback) {
        // showFastLogin is not sent to the server; it only controls the screen capture after
        // success.
        SdkApi.register(context, username, password, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                // The new credentials are saved before the callback, and the SMS phone/token
                // preferences are cleared so a previous phone session does not linger.
                new AccountStore(context).saveAccount(new Account(username, password, "", 1));
                PrefsHelper.getInstance(context).putString("username", username);
                PrefsHelper.getInstance(context).putString("password", password);
                PrefsHelper.getInstance(context).putString("sms_login_phone", "");
                PrefsHelper.getInstance(context).putString("sms_login_token", "");
                PrefsHelper.getInstance(context).putValue("user_login_type", 0);
                // The capture runs only when context is an Activity that ActivityUtils reports
                // valid; for an application context it is silently skipped, and the string
                // resource named "my_register_capture" is passed to it.
                if (showFastLogin) {
                    if (context instanceof Activity && ActivityUtils.isValid((Activity) context)) {
                        CaptureUtils.capture(context, ResourceUtils.getString(context, "my_register_capture"));
                    }
                }
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(userData);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 一键登录
     */
    public static void oneKeyLogin(final Context context, long configId, String phone,
                                    final String password, final ResultCallback<UserData> callback) {
        // configId and phone go to loginByUserId; password is final because it is reused in the
        // success path.
        SdkApi.loginByUserId(context, configId, phone, password, new ResultCallback<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                // The Account keeps the server's phone as username, the caller's password and the
                // server token, with type 1, while the preferences get both the password and the
                // phone/token pair.
                new AccountStore(context).saveAccount(new Account(userData.getPhone(), password, userData.getToken(), 1));
                PrefsHelper.getInstance(context).putString("username", userData.getPhone());
                PrefsHelper.getInstance(context).putString("password", password);
                PrefsHelper.getInstance(context).putString("sms_login_phone", userData.getPhone());
                PrefsHelper.getInstance(context).putString("sms_login_token", userData.getToken());
                PrefsHelper.getInstance(context).putValue("user_login_type", 0);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(userData);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 重置密码
     */
    public static void resetPassword(final Context context, String key, String value, final ResultCallback<Void> callback) {
        // No local preferences are changed after a reset; the caller must store any new
        // credentials itself.
        SdkApi.resetPassword(context, key, value, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 校验验证码
     */
    public static void verifyIdentity(final Context context, String phone, String code,
                                       final ResultCallback<Void> callback) {
        // Only verifies the phone and code with the server; success carries no data and nothing is
        // stored.
        SdkApi.verifyPhone(context, phone, code, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 修改密码
     */
    public static void changePassword(final Context context, final String phone, String code,
                                       final String newPassword, final ResultCallback<Void> callback) {
        // On success the phone becomes the remembered username with the new password and login
        // type 0, but no AccountStore entry is written here, unlike updatePassword.
        SdkApi.setNewPassword(context, phone, code, newPassword, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                PrefsHelper.getInstance(context).putString("username", phone);
                PrefsHelper.getInstance(context).putString("password", newPassword);
                PrefsHelper.getInstance(context).putValue("user_login_type", 0);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 更改旧密码
     */
    public static void updatePassword(final Context context, String oldPassword, final String newPassword,
                                       final ResultCallback<Void> callback) {
        // Changing the password needs no username argument; the one used for the local record is
        // read from preferences afterwards.
        SdkApi.changePassword(context, oldPassword, newPassword, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                // The Account is keyed by the username currently in preferences, so the session's
                // username preference must be set before this call succeeds.
                new AccountStore(context).saveAccount(new Account(PrefsHelper.getInstance(context).getString("username"), newPassword, "", 1));
                PrefsHelper.getInstance(context).putString("password", newPassword);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public static void sendCode(final Context context, String param1, String param2, final ResultCallback<Void> callback) {
        // param1 and param2 are passed through to changeOldPassword; success and errors are only
        // relayed to the UI thread.
        SdkApi.changeOldPassword(context, param1, param2, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置手机号绑定状态
     */
    public static void setPhoneBound(final Context context, String captcha, String code, String param,
                                      final boolean isBound, final ResultCallback<Void> callback) {
        // isBound is final so the success path can record the same state that was sent to the
        // server.
        SdkApi.setAccountPhone(context, captcha, code, param, isBound, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                ConfigManager configManager = ConfigManager.getInstance();
                // The cached user's bind state is set to what was requested, and saveCache makes
                // it persist.
                configManager.getUserData(context).setBindState(isBound);
                configManager.saveCache(context);
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置手机号
     */
    public static void modifyPhone(final Context context, String param1, String param2, String param3,
                                    final ResultCallback<Void> callback) {
        // The three parameters are passed straight to setPhoneWithPassword; no cached user data is
        // updated on success.
        SdkApi.setPhoneWithPassword(context, param1, param2, param3, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交表单
     */
    public static void submitForm(final Context context, ResetForm resetForm,
                                   final ResultCallback<Void> callback) {
        // The ResetForm is handed to submitRoleData as is; only the outcome is relayed.
        SdkApi.submitRoleData(context, resetForm, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 登出
     */
    public static void logout(final Context context, final ResultCallback<Void> callback) {
        // When ConfigManager reports no logged-in user, the method returns without any request and
        // the callback is never invoked.
        if (!ConfigManager.getInstance().isLoggedIn(context)) {
            return;
        }
        // Logout success does not clear any preferences, AccountStore entries or the loggedIn flag
        // here.
        SdkApi.logout(context, new ResultCallback<Void>() {
            @Override
            public void onSuccess(final Void v) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(v);
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                if (callback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = !TextUtils.isEmpty(error) ? error : ErrorMessages.getMessage(context, code);
                            callback.onError(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 生成游客账号
     */
    public static Account createGuestAccount() {
        // Milliseconds since the epoch as decimal text; currently 13 digits, which selects the
        // substring branch below.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // For a 13-digit value this keeps its last four digits, e.g. "1234567890123" gives "0123";
        // a shorter string instead yields StringUtils.randomString(4).
        String part1 = timestamp.length() < 13 ? StringUtils.randomString(4) : timestamp.substring(9, timestamp.length());
        // nextInt(100000000) gives 0..99999999; adding 100000000 forces nine digits and dropping
        // the leading 1 leaves an eight-digit zero-padded string, e.g. 42 becomes "100000042" and
        // then "00000042".
        String part2 = String.valueOf(100000000 + new SecureRandom().nextInt(100000000)).substring(1);
        // With the four-character part1, the username is 10 characters: "ys", two random letters,
        // part1, two more random letters.
        String username = "ys" + StringUtils.randomLetter() + StringUtils.randomLetter() + part1
                + StringUtils.randomLetter() + StringUtils.randomLetter();
        // The password is "ys" followed by the eight digits from part2, so it is always 10
        // characters.
        String password = "ys" + part2;
        // Type 1 and an empty third field match the password-account records saved elsewhere in
        // this class.
        return new Account(username, password, "", 1);
    }
}
