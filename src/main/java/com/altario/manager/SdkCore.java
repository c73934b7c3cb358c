/*
 * Acts as the central controller of the SDK: one shared instance runs the initialization chain,
 * picks and drives the login flow, guards payment, exit and reward requests, and keeps the
 * floating menu in step with init and login state. Init runs initData, then a permission request,
 * then initDevice (lifecycle registration and device id), then initSdk, which fetches init data
 * and moves through afterInit and checkUpdate to checkInitNotice and onInitComplete. Login runs
 * login and doLogin to open an activity; onLoginSuccess then chains verification, notices and
 * messages before callbackLoginSuccess. The volatile flags initing, loggingIn and paying block
 * repeated requests until a callback or a timer clears them. Each game listener is invoked through
 * SdkContext.runOnUiThread.
 */
package com.altario.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.altario.activity.AutoLoginActivity;
import com.altario.activity.ExitActivity;
import com.altario.activity.HelpActivity;
import com.altario.activity.LoginActivity;
import com.altario.activity.PayCenterActivity;
import com.altario.activity.QueryVoucherActivity;
import com.altario.activity.RegisterActivity;
import com.altario.activity.UpdateActivity;
import com.altario.activity.UserCenterActivity;
import com.altario.api.ResultCallback;
import com.altario.bean.Account;
import com.altario.bean.DeviceId;
import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.bean.ResetForm;
import com.altario.bean.SdkInfo;
import com.altario.bean.TouristInfo;
import com.altario.bean.UserData;
import com.altario.floating.FloatItemList;
import com.altario.floating.FloatManager;
import com.altario.open.ExitListener;
import com.altario.open.InitListener;
import com.altario.open.LoginListener;
import com.altario.open.PayListener;
import com.altario.open.RewardListener;
import com.altario.open.SimpleCallback;
import com.altario.open.UserInfo;
import com.altario.open.VerifyInfo;
import com.altario.resource.AccountStore;
import com.altario.resource.DialogManager;
import com.altario.resource.ExecutorHolder;
import com.altario.resource.FloatWindowManager;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.ApkInstaller;
import com.altario.util.CaptureUtils;
import com.altario.util.DeviceInfoUtil;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;
import com.altario.util.Scheduler;
import com.altario.util.download.DownloadManager;
import com.altario.util.oaid.OaidFetcher;
import com.altario.util.permission.PermissionResult;

import java.io.File;
import java.util.List;

/**
 * Single shared controller that also receives Application activity lifecycle events, which it uses
 * to save and restore the init flag for SDK activities. Registration happens in initDevice, not in
 * the constructor.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = Logger.getTag("Core");
    private static SdkCore instance;
    /**
     * The listener fields hold whatever the latest matching public call passed in. Each new call
     * replaces them, so later callbacks reach only the most recent caller.
     */
    private PayListener payListener;
    private ExitListener exitListener;
    private RewardListener bindRewardListener;
    private RewardListener verifyRewardListener;
    private LoginListener loginListener;
    private InitListener initListener;
    /**
     * Last Activity passed to login, pay or onResume. After login, callbackLoginSuccess uses it to
     * attach the floating menu.
     */
    private Activity mainActivity;
    /**
     * Set under initLock in init and cleared by onInitComplete, by the init error path, by destroy
     * or by the 10 s timer. While it is true, further init calls return at once.
     */
    private volatile boolean initing = false;
    /**
     * Set under loginLock in login. It is cleared by callbackLoginSuccess, callbackLoginCancel,
     * callbackLogout or the 3 s timer.
     */
    private volatile boolean loggingIn = false;
    /**
     * Set under payLock in pay. It is cleared by the pay success, cancel and fail callbacks, by
     * destroy or by the 5 s timer.
     */
    private volatile boolean paying = false;
    /**
     * Becomes true in onInitComplete or when onActivityCreated restores it from a Bundle. Nothing
     * in this class sets it back to false, and every public entry point that needs the SDK ready
     * checks it.
     */
    private volatile boolean initSuccess;
    /**
     * Zero-length arrays serve only as monitors. Each one guards the check-and-set of one flag,
     * while the clears happen without the lock and rely on the flags being volatile.
     */
    private static final byte[] initLock = new byte[0];
    private static final byte[] loginLock = new byte[0];
    private static final byte[] payLock = new byte[0];

    /**
     * Private, so getInstance is the only way an instance is created.
     */
    private SdkCore() {
        Logger.warn(TAG, "new Instance");
    }

    /**
     * Lazy creation. The second null test inside the class lock stops two threads that both passed
     * the first test from each building an instance.
     */
    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    /**
     * Public init entry point. A call made while an earlier init is still flagged as running is
     * dropped with only a log line, and its listener is neither stored nor called. debugMode
     * follows the mapping noted in initData.
     */
    public void init(final Context context, String appId, String signKey, String packetId,
             int debugMode, String superAppId, boolean enableFCM, int channelId, InitListener listener) {
        Logger.debug(TAG, "init() called with: ctx = [" + context + "], appId = ["
                + appId + "], signKey = [***], packetId = [" + packetId
                + "], debugMode = [" + debugMode + "], superAppId = [" + superAppId
                + "], enableFCM = [" + enableFCM + "], channelId = [" + channelId
                + "], listener = [" + listener + "]");
        // Test and set share one lock, so only one of two concurrent callers can get past this
        // block.
        synchronized (initLock) {
            if (initing) {
                Logger.warn(TAG, "init: 正在初始化,请勿重复");
                return;
            }
            initing = true;
        }
        // 设置超时, 但如果初始化过程中单个接口这个时间内没有返回, 则可能初始化时长超过这个时间
        Scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs after 10000 ms. It only clears the flag so a later init is accepted; an
                // init chain still in progress keeps going and can still reach onInitComplete.
                if (initing) {
                    initing = false;
                }
            }
        }, 10000, true);
        // Stored before the asynchronous chain starts, because onInitComplete reads the field
        // rather than a captured parameter.
        this.initListener = listener;
        // The crash handler is installed only when the default handler is not already a
        // CrashHandler, so repeated init calls do not install it again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.getInstance().init(context.getApplicationContext());
        }
        // Removes any floating menu from an earlier session before the configuration is reset
        // below.
        FloatManager.getInstance().destroy();
        // Runs synchronously before the permission request, so GlobalData already holds the new
        // appId, keys and flags before any device or network step reads them.
        initData(context, appId, signKey, packetId, debugMode, superAppId, enableFCM, channelId);
        // The permission results are ignored. initDevice runs whenever the callback fires, whether
        // permissions were granted or not.
        PermissionRequester.requestPermissions(context, new SimpleCallback<List<PermissionResult>>() {
            @Override
            public void callback(List<PermissionResult> result) {
                initDevice(context);
            }
        });
    }

    /**
     * Registers for lifecycle events, fetches the device id, then starts the network part of init.
     */
    private void initDevice(final Context context) {
        // 再次初始化时不重复注册
        SdkContext.getApplication().unregisterActivityLifecycleCallbacks(this);
        SdkContext.getApplication().registerActivityLifecycleCallbacks(this);
        OaidFetcher oaidFetcher = new OaidFetcher();
        oaidFetcher.fetch(context, new SimpleCallback<DeviceId>() {
            @Override
            public void callback(DeviceId deviceId) {
                Logger.debug(TAG, "DeviceId: " + deviceId);
                // A null result or an empty id saves nothing. activate and initSdk still run, so
                // init never waits on a usable device id.
                if (deviceId != null && !TextUtils.isEmpty(deviceId.getDeviceId())) {
                    SdkContext.saveDeviceId(context, deviceId.getDeviceId());
                }
                activate(context);
                initSdk(context);
            }
        });
    }

    /**
     * Passes a null callback to initConfig, so initSdk starts right after without waiting for this
     * request to finish.
     */
    private void activate(Context context) {
        Logger.debug(TAG, "activate() called with: ctx = [" + context + "]");
        InitManager.initConfig(context, null);
    }

    /**
     * Network stage of init, and also the target of the retry button. Each run shows the loading
     * overlay if SDKConfigs enables it, reports a start event and fetches the init data.
     */
    private void initSdk(final Context context) {
        Logger.debug(TAG, "initSDK() called with: ctx = [" + context + "]");
        if (SDKConfigs.load(context).isShowInitLoading()) {
            // An Activity context gets the activity-bound overlay and any other context gets the
            // global one. The success and error paths below repeat the same test, so each hide
            // call matches the show that was used.
            if (context instanceof Activity) {
                FloatWindowManager.getInstance().show((Activity) context);
            } else {
                FloatWindowManager.getInstance().showGlobal(context);
            }
        }
        ReportManager.reportInitStart(context);
        InitManager.fetchInitData(context, new ResultCallback<InitData>() {
            @Override
            public void onSuccess(InitData initData) {
                // The overlay is hidden before afterInit, so update and notice screens appear
                // without it.
                if (SDKConfigs.load(context).isShowInitLoading()) {
                    if (context instanceof Activity) {
                        FloatWindowManager.getInstance().hide();
                    } else {
                        FloatWindowManager.getInstance().hideGlobal(context);
                    }
                }
                afterInit(context);
            }

            @Override
            public void onError(int code, String msg) {
                // Cleared on failure so the retry button or a new init call can proceed.
                // initSuccess is left as it was.
                initing = false;
                if (SDKConfigs.load(context).isShowInitLoading()) {
                    if (context instanceof Activity) {
                        FloatWindowManager.getInstance().hide();
                    } else {
                        FloatWindowManager.getInstance().hideGlobal(context);
                    }
                }
                DialogManager dialogManager = DialogManager.getInstance();
                Context dialogContext = context;
                // Two-button dialog: the first button finishes the dialog and ends the process
                // through forceExit, and the second reruns initSdk with the same context.
                dialogManager.showDialog(dialogContext, null,
                        ResourceUtils.getStringByName(dialogContext, "my_init_fail_tip"),
                        ResourceUtils.getStringByName(context, "my_exit_game"), new DialogManager.DialogCallback() {
                            @Override
                            public void onDialogAction(Activity dialog) {
                                dialog.finish();
                                forceExit(context);
                            }
                        }, ResourceUtils.getStringByName(context, "my_init_retry"), new DialogManager.DialogCallback() {
                            @Override
                            public void onDialogAction(Activity dialog) {
                                dialog.finish();
                                // The retry reruns only the network stage. initData and the
                                // device-id step are not repeated, so the values they stored are
                                // reused.
                                initSdk(context);
                            }
                        });
            }
        });
    }

    /**
     * loadPayTypes and uploadLogs start work without waiting for it. Only checkUpdate leads on
     * toward onInitComplete.
     */
    private void afterInit(Context context) {
        loadPayTypes(context);
        uploadLogs(context);
        checkUpdate(context);
    }

    private void loadPayTypes(Context context) {
        Logger.debug(TAG, "getPayTypeList() called with: ctx = [" + context + "]");
        // A null callback means the pay type list is loaded in the background and its result is
        // not observed here.
        PayManager.loadPayList(context, null);
    }

    private void uploadLogs(Context context) {
        Logger.debug(TAG, "uploadLogs() called with: ctx = [" + context + "]");
        InitData initData = ConfigManager.getInstance().getInitData(context);
        // An upload flag of 0 skips log handling, and any other value, such as 1, starts the
        // asynchronous clean-up.
        if (initData.getUploadLogsFlag() == 0) {
            return;
        }
        ReportManager.cleanErrorLogsAsync(context);
    }

    /**
     * Picks between continuing init and downloading an update. For example, updateType 0 or an
     * empty URL goes straight to checkInitNotice. updateType 1 with a URL downloads the file and
     * opens UpdateActivity with the last argument true, and updateType 2 opens it with false. On
     * the download path this method never calls checkInitNotice, so init completes only if the
     * public checkInitNotice is called later.
     */
    private void checkUpdate(final Context context) {
        Logger.debug(TAG, "checkUpdate() called with: ctx = [" + context + "]");
        InitData initData = ConfigManager.getInstance().getInitData(context);
        final int updateType = initData.getUpdateType();
        final String updateUrl = initData.getDownloadUrl();
        if (updateType == 0 || TextUtils.isEmpty(updateUrl)) {
            checkInitNotice(context);
        } else {
            DownloadManager.download(updateUrl, new File(ConfigHolder.StoragePaths.updateDir),
                    new DownloadManager.DownloadCallback() {
                        @Override
                        public void onDownloadFinished(boolean success, File saveFile, long contentLen) {
                            // A failed download can yield a null file, which becomes an empty
                            // path. The success flag is passed so the update screen receives the
                            // failure.
                            UpdateActivity.start(context, contentLen,
                                    saveFile == null ? "" : saveFile.getAbsolutePath(),
                                    success, updateUrl, updateType == 1);
                        }
                    });
        }
    }

    /**
     * Public last step before init completes. It shows any init notice, and onInitComplete runs
     * only after the notice callback.
     */
    public void checkInitNotice(final Context context) {
        Logger.debug(TAG, "checkInitNotice() called with: ctx = [" + context + "]");
        NoticeManager.getInstance().checkInitNotice(context, new SimpleCallback<Void>() {
            @Override
            public void callback(Void aVoid) {
                onInitComplete(context);
            }
        });
    }

    /**
     * The only place initSuccess becomes true during a run. It clears initing, persists the
     * initialized flag, reports an end event with code 1 and hides the global overlay. The
     * listener is called last.
     */
    private void onInitComplete(Context context) {
        initing = false;
        initSuccess = true; // 初始化成功
        ConfigManager.getInstance().setInitialized(context, true);
        ReportManager.reportInitEnd(context, 1);
        FloatWindowManager.getInstance().hideGlobal(context);
        // With no listener stored, init still completes but no one is notified.
        if (initListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initListener.onSuccess();
                }
            });
        }
    }

    /**
     * Public login entry point. The Activity is saved before the init check, so even a rejected
     * call updates mainActivity and SdkContext.
     */
    public void login(final Context context, LoginListener listener) {
        Logger.debug(TAG, "login() called with: ctx = [" + context + "], listener = [" + listener + "]");
        if (context instanceof Activity) { // 外部API保存Activity
            Logger.debug(TAG, "login saveMainActivity: " + context);
            SdkContext.saveActivity((Activity) context);
            this.mainActivity = (Activity) context;
        }
        // Before init completes, the caller gets only a toast. The listener is not stored and is
        // never called.
        if (!isInitSuccess()) {
            CaptureUtils.showToast(context, ResourceUtils.getStringByName(context, "my_error_not_init"));
            return;
        }
        // A second login while one is flagged as running is dropped with a log line only. The
        // dropped call's listener receives nothing.
        synchronized (loginLock) {
            if (loggingIn) {
                Logger.warn(TAG, "login: 正在登录, 请勿重复...");
                return;
            }
            loggingIn = true;
        }
        // 设置超时, 但如果登录过程中单个接口这个时间内没有返回, 则可能登录时长超过这个时间
        Scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // After 3000 ms the flag is cleared so login can be called again. A login screen
                // that is already open stays open.
                if (loggingIn) {
                    loggingIn = false;
                }
            }
        }, 3000, true);
        // Replaced on each accepted call, so success, cancel and logout events go to the latest
        // listener.
        this.loginListener = listener;
        doLogin(context);
    }

    /**
     * Chooses the login screen. A forced login or a loginRequired flag opens LoginActivity first.
     * After that, a saved login type of 3 with a stored tourist record auto-logs in with mode 2.
     * Otherwise the saved credentials are used, then the account history, then auto-register or
     * RegisterActivity.
     */
    private void doLogin(final Context context) {
        Logger.debug(TAG, "doLogin() called with: ctx = [" + context + "]");
        ReportManager.reportLoginStart(context);
        if (SdkContext.isForceLogin()) {
            LoginActivity.start(context);
            return;
        }
        if (ConfigManager.getInstance().getGlobalData(context).isLoginRequired()) {
            LoginActivity.start(context);
            return;
        }
        // The login type saved in preferences, where 0 is the default when nothing is stored.
        int lastType = PrefsHelper.getInstance(context).get("user_login_type", 0);
        if (lastType == 3) {
            TouristInfo touristInfo = TouristInfo.loadLocal(context);
            if (touristInfo != null) {
                AutoLoginActivity.start(context, touristInfo.getUsername(), touristInfo.getPsw(), 2);
                return;
            } else {
                // With no tourist record, type 3 is treated as 0, so the username and password
                // keys are read below.
                lastType = 0;
            }
        }
        Logger.logFormat(TAG, "doLogin: lastLoginMethod = %d", lastType);
        String lastAccount = "", lastSecret = "";
        // Type 0 reads the username and password keys. Any other type, including unknown values,
        // reads the SMS phone and token keys.
        if (lastType == 0) {
            lastAccount = PrefsHelper.getInstance(context).get("username", "");
            lastSecret = PrefsHelper.getInstance(context).get("password", "");
        } else {
            lastAccount = PrefsHelper.getInstance(context).get("sms_login_phone", "");
            lastSecret = PrefsHelper.getInstance(context).get("sms_login_token", "");
        }
        if (TextUtils.isEmpty(lastAccount) || TextUtils.isEmpty(lastSecret)) { // 旧的登录态标识没有的话用新的读取
            // 读取最后登录账号
            AccountStore accountStore = new AccountStore(context);
            List<Account> history = accountStore.getAccounts();
            // Entry 0 of the history list is treated as the most recent account.
            if (history != null && !history.isEmpty()) {
                Account last = history.get(0);
                int lastAccountType = last.getType();
                Logger.logFormat(TAG, "doLogin: lastType = %d", lastAccountType);
                // History type 1 pairs the username with the password and auto-login mode 0. Any
                // other type pairs it with the token and mode 1. For example, an entry of type 2
                // with a username and token starts AutoLoginActivity with mode 1.
                if (lastAccountType == 1) {
                    lastAccount = last.getUsername();
                    lastSecret = last.getPassword();
                } else {
                    lastAccount = last.getUsername();
                    lastSecret = last.getToken();
                }
                if (TextUtils.isEmpty(lastAccount) || TextUtils.isEmpty(lastSecret)) {
                    LoginActivity.start(context);
                } else {
                    AutoLoginActivity.start(context, lastAccount, lastSecret,
                            lastAccountType == 1 ? 0 : 1);
                }
            } else { // 没有记录, 打开快速登录/注册界面
                // Automatic registration needs both the local SDKConfigs switch and a server
                // auto-register flag equal to 1. If either is missing, the registration screen
                // opens.
                if (SDKConfigs.load(context).isEnableAutoRegister() && ConfigManager.getInstance().getInitData(context).getAutoRegisterFlag() == 1) {
                    AccountManager.autoLogin(context);
                } else {
                    RegisterActivity.start(context);
                }
            }
        } else {
            // Saved types 1 and 2 use token mode 1, and type 0 uses password mode 0.
            if (lastType == 1 || lastType == 2) {
                AutoLoginActivity.start(context, lastAccount, lastSecret, 1);
            } else {
                AutoLoginActivity.start(context, lastAccount, lastSecret, 0);
            }
        }
    }

    /**
     * Continues the login after a successful sign-in. It fetches the unread count where allowed,
     * runs the verification flow, then checkLoginNotice and checkMsg, which finally reach
     * callbackLoginSuccess. loggingIn stays set until that last step.
     */
    public void onLoginSuccess(final Context context, final boolean isQuickRegister, final int accountState) {
        Logger.debug(TAG, "onLoginSuccess() called with: ctx = [" + context + "], isQuickRegister = [" + isQuickRegister + "], accountState = [" + accountState + "]");
        // 处理登录成功后的一系列任务
        UserData userData = ConfigManager.getInstance().getUserData(context);
        // A tourist account skips the unread count unless it is authenticated.
        if (!userData.isTourist() || userData.isAuth()) {
            checkUnReadMsg(context);
        }
        ReportManager.reportVerifyStart(context);
        // The chain continues only when the verify flow calls back. If it never does, no success
        // reaches the game, although the 3 s timer still clears loggingIn.
        VerifyManager.getInstance().startVerifyFlow(context, accountState, isQuickRegister, new SimpleCallback<Void>() {
            @Override
            public void callback(Void aVoid) {
                ReportManager.reportVerifyEnd(context);
                checkLoginNotice(context, accountState);
            }
        });
    }

    private void checkUnReadMsg(Context context) {
        Logger.debug(TAG, "checkUnReadMsg() called with: ctx = [" + context + "]");
        MessageManager.fetchMessageCount(context, null);
    }

    private void checkLoginNotice(final Context context, final int accountState) {
        Logger.debug(TAG, "checkLoginNotice() called with: ctx = [" + context + "], accountState = [" + accountState + "]");
        // isBoundAccountState turns account states 1 and 2 into true, and every other state into
        // false.
        NoticeManager.getInstance().checkLoginNotice(context, isBoundAccountState(accountState),
                new SimpleCallback<Void>() {
                    @Override
                    public void callback(Void aVoid) {
                        checkMsg(context, accountState);
                    }
                });
    }

    private void checkMsg(final Context context, final int accountState) {
        Logger.debug(TAG, "checkMsg() called with: ctx = [" + context + "], accountState = [" + accountState + "]");
        // In async mode the message check runs on the executor, and the game gets its success
        // callback at once without waiting for messages. In sync mode the success comes only after
        // the message notices finish.
        if (SDKConfigs.load(context).isCheckMsgAsync()) {
            ExecutorHolder.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    checkMsgInner(context, accountState, true);
                }
            });
            callbackLoginSuccess(context, accountState);
        } else {
            checkMsgInner(context, accountState, false);
        }
    }

    /**
     * The async argument stops this method from reporting success a second time, because checkMsg
     * already did so in async mode. Either way, each login chain reports success exactly once. A
     * tourist that is not authenticated skips the message notices.
     */
    private void checkMsgInner(final Context context, final int accountState, final boolean async) {
        Logger.debug(TAG, "checkMsgInner() called with: ctx = [" + context + "], accountState = [" + accountState + "], async = [" + async + "]");
        UserData userData = ConfigManager.getInstance().getUserData(context);
        if (userData.isTourist() && !userData.isAuth()) {
            if (!async) {
                callbackLoginSuccess(context, accountState);
            }
        } else {
            ReportManager.reportCheckMsgStart(context);
            MessageManager.getInstance().showNotice(context, new SimpleCallback<Void>() {
                @Override
                public void callback(Void aVoid) {
                    ReportManager.reportCheckMsgEnd(context);
                    if (!async) {
                        callbackLoginSuccess(context, accountState);
                    }
                }
            });
        }
    }

    /**
     * Final login step. It clears loggingIn, snapshots the stored user data, reports success,
     * hides the global overlay and shows or removes the floating menu on mainActivity.
     */
    private void callbackLoginSuccess(final Context context, int accountState) {
        Logger.debug(TAG, "callbackLoginSuccess() called with: ctx = [" + context
                + "], accountState = [" + accountState + "]");
        loggingIn = false;
        UserData userData = ConfigManager.getInstance().getUserData(context);
        // The UserInfo is built on the calling thread before the post, so the listener gets the
        // values stored at this moment.
        final UserInfo userInfo = new UserInfo(userData.getOpenId(), userData.getUsername(),
                userData.getToken(), accountState, userData.isAuth(), userData.getBirthday(),
                userData.isTourist());
        ReportManager.reportLoginSuccess(context);
        FloatWindowManager.getInstance().hideGlobal(context);
        refreshFloatView(mainActivity);
        if (loginListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginListener.onSuccess(userInfo);
                }
            });
        }
    }

    // 取消登录, 不清理已有信息
    public void cancelLogin() {
        callbackLoginCancel(false);
    }

    /**
     * Ends a login without success. clearUserData true also wipes the stored user data and removes
     * the floating menu, while false keeps both. It uses the SdkContext context because it can be
     * reached without a caller context.
     */
    public void callbackLoginCancel(boolean clearUserData) {
        Logger.debug(TAG, "callbackLoginCancel() called with: clearUserData = ["
                + clearUserData + "]");
        // Cleared first so a new login is accepted at once.
        loggingIn = false;
        ReportManager.reportLoginCanceled(SdkContext.getContext());
        // 取消切换账号登录，清理本地登录数据
        if (clearUserData) {
            ConfigManager.getInstance().clearUserData(SdkContext.getContext());
            FloatManager.getInstance().destroy();
        }
        if (loginListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginListener.onCancel();
                }
            });
        }
    }

    // 注销自动回调
    public void callbackLogout() {
        // Runs after a logout. Without a login listener the game receives no logout event, so a
        // one-button dialog is shown whose action ends the process through forceExit.
        Logger.debug(TAG, "callbackLogout() called");
        loggingIn = false;
        FloatManager.getInstance().destroy();
        if (loginListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginListener.onLogout();
                }
            });
        } else {
            String msg = ResourceUtils.getStringByName(SdkContext.getContext(),
                    "my_switch_account_fail");
            String yes = ResourceUtils.getStringByName(SdkContext.getContext(), "my_exit_game");
            DialogManager.getInstance().showDialog(SdkContext.getContext(), null,
                    msg, null, null, yes, new DialogManager.DialogCallback() {
                        @Override
                        public void onDialogAction(Activity dialog) {
                            dialog.finish();
                            forceExit(SdkContext.getContext());
                        }
                    });
        }
    }

    /**
     * When no one is logged in, logout is reported right away without a server call. Otherwise the
     * server logout runs on the UI thread behind a loading overlay. Success leads to
     * callbackLogout, and an error only shows the message as a toast, leaving the user logged in
     * with no listener call.
     */
    public void switchAccount(final Context context) {
        if (!ConfigManager.getInstance().isLoggedIn(context)) {
            callbackLogout();
            return;
        }
        // 清空或切换账号
        SdkContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    FloatWindowManager.getInstance().show((Activity) context);
                } else {
                    FloatWindowManager.getInstance().showGlobal(context);
                }
                AccountManager.logout(context, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (context instanceof Activity) {
                            FloatWindowManager.getInstance().hide();
                        } else {
                            FloatWindowManager.getInstance().hideGlobal(context);
                        }
                        callbackLogout();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (context instanceof Activity) {
                            FloatWindowManager.getInstance().hide();
                        } else {
                            FloatWindowManager.getInstance().hideGlobal(context);
                        }
                        CaptureUtils.showToast(context, msg);
                    }
                });
            }
        });
    }

    /**
     * Sends role data. Calls made before init finishes are dropped without any message. The values
     * are copied into a ResetForm and submitted with a null callback, so the outcome is not
     * reported.
     */
    public void collectData(Context context, int dataType, String serverId,
            String roleName, String roleLevel, String extra) {
        Logger.debug(TAG, "collectData() called with: ctx = [" + context + "], dataType = ["
                + dataType + "], serverID = [" + serverId + "], roleName = [" + roleName
                + "], roleLevel = [" + roleLevel + "], extra = [" + extra + "]");
        if (!isInitSuccess()) {
            return;
        }
        // 不管是否登录都上传
        ResetForm form = new ResetForm();
        form.setType(dataType);
        form.setServerId(serverId);
        form.setRoleName(roleName);
        form.setRoleLevel(roleLevel);
        form.setExtra(extra);
        AccountManager.submitForm(context, form, null);
    }

    public void go2UserCenter(Context context) {
        Logger.debug(TAG, "go2UserCenter() called with: ctx = [" + context + "]");
        // Each failed precondition shows a toast and returns, and no callback is involved.
        if (!isInitSuccess()) {
            CaptureUtils.showToast(context, ResourceUtils.getStringByName(context, "my_error_not_init"));
            return;
        }
        if (!ConfigManager.getInstance().isLoggedIn(context)) {
            CaptureUtils.showToast(context, ResourceUtils.getStringByName(context, "my_error_not_login"));
            return;
        }
        UserCenterActivity.start(context);
    }

    private boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Public payment entry point. Before init, before login, or while another payment is flagged,
     * the call fails and its own listener gets onFail. The first two cases also show a toast. None
     * of these rejected calls replaces the stored payListener.
     */
    public void pay(Context context, final String serverId, final String order,
            final int cash, final String desc, final PayListener listener) {
        Logger.debug(TAG, "pay() called with: "
                + "ctx = [" + context + "], serverId = [" + serverId
                + "], order = [" + order + "], price = [" + cash
                + "], desc = [" + desc + "], listener = [" + listener + "]");
        if (context instanceof Activity) { // 外部API保存Activity
            Logger.debug(TAG, "pay saveMainActivity: " + context);
            SdkContext.saveActivity((Activity) context);
            this.mainActivity = (Activity) context;
        }
        if (!isInitSuccess()) {
            CaptureUtils.showToast(context, ResourceUtils.getStringByName(context,
                    "my_error_not_init"));
            if (listener != null) {
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            }
            return;
        }
        if (!ConfigManager.getInstance().isLoggedIn(context)) {
            CaptureUtils.showToast(context, ResourceUtils.getStringByName(context,
                    "my_error_not_login"));
            if (listener != null) {
                SdkContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            }
            return;
        }
        // A duplicate payment is rejected inside the lock, so two concurrent calls cannot both
        // start a payment flow.
        synchronized (payLock) {
            if (paying) {
                Logger.warn(TAG, "pay: 正在支付, 请勿重复, 拦截: " + order);
                if (listener != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail();
                        }
                    });
                }
                return;
            }
            paying = true;
        }
        // 设置超时, 但如果支付过程中单个接口调用的时间没有这个时间内没有返回, 则可能支付时长超过这个时间
        Scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // After 5000 ms the flag is cleared so a new payment can start. The payment screen
                // may still be open.
                if (paying) {
                    paying = false;
                }
            }
        }, 5000, true);
        // Stored only after every check has passed, so a rejected duplicate never redirects the
        // callbacks of the payment in progress.
        this.payListener = listener;
        // The pay_no_callback preference is reset to false before each payment flow begins.
        PrefsHelper.getInstance(context).put("pay_no_callback", false);
        // The payment screen opens only when the binding check with argument 2 calls back. If it
        // never calls back, no pay listener method runs, and only the timer clears paying.
        VerifyManager.getInstance().checkBindingFlow(context, 2,
                new SimpleCallback<Void>() {
                    @Override
                    public void callback(Void aVoid) {
                        PayCenterActivity.start(context, cash, serverId, order, desc);
                    }
                });
    }

    /**
     * Each of the pay result callbacks clears paying. The listener stays stored, so a later result
     * still reaches the same listener.
     */
    public void callbackPaySuccess() {
        Logger.debug(TAG, "callbackPaySuccess() called: listener: " + payListener);
        paying = false;
        if (payListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payListener.onSuccess();
                }
            });
        }
    }

    public void callbackPayCancel() {
        Logger.debug(TAG, "callbackPayCancel() called: listener: " + payListener);
        paying = false;
        if (payListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payListener.onCancel();
                }
            });
        }
    }

    /**
     * Package-private entry point used for failures. It forwards the stored listener to
     * notifyPayFail.
     */
    void callbackPayFail() {
        Logger.debug(TAG, "callbackPayFail() called: listener: " + payListener);
        notifyPayFail(payListener);
    }

    /**
     * Takes the listener as a parameter, so a failure can be sent to any given listener. It also
     * clears paying.
     */
    private void notifyPayFail(final PayListener listener) {
        Logger.debug(TAG, "callbackPayFail() called: listener: " + listener);
        paying = false;
        if (listener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail();
                }
            });
        }
    }

    /**
     * The listener is stored first so both exit paths use it. Before init, or when the
     * exit-confirm flag is anything other than 1, the game handles the exit itself through
     * exitByCp. A flag of 1 opens ExitActivity instead.
     */
    public void exit(Context context, ExitListener listener) {
        Logger.debug(TAG, "exit() called with: ctx = [" + context + "], listener = [" + listener + "]");
        this.exitListener = listener;
        if (!isInitSuccess()) {
            // 不走sdk退出流程
            callbackExitByCp();
            return;
        }
        boolean flag = ConfigManager.getInstance().getInitData(context).getExitConfirmFlag() == 1;
        if (flag) {
            // 走sdk退出流程
            ExitActivity.start(context);
        } else {
            // sdk答应不走sdk退出流程
            callbackExitByCp();
        }
    }

    private void callbackExitByCp() {
        Logger.debug(TAG, "callbackExitByCP() called");
        if (exitListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitListener.exitByCp();
                }
            });
        }
    }

    /**
     * Public so code outside this class can report an SDK-driven exit to the stored listener.
     */
    public void callbackExitBySdk() {
        Logger.debug(TAG, "callbackExitBySDK() called");
        if (exitListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitListener.exitBySDK();
                }
            });
        }
    }

    /**
     * Makes no init or login check. The verify result is passed to the caller on the UI thread,
     * and with a null callback the result is dropped.
     */
    public void verify(Context context, final SimpleCallback<VerifyInfo> verifyCallback) {
        Logger.debug(TAG, "verify() called with: ctx = [" + context + "], callback = [" + verifyCallback + "]");
        VerifyManager.getInstance().requestVerifyInfo(context, new SimpleCallback<VerifyInfo>() {
            @Override
            public void callback(final VerifyInfo info) {
                if (verifyCallback != null) {
                    SdkContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            verifyCallback.callback(info);
                        }
                    });
                }
            }
        });
    }

    /**
     * The listener is stored before the checks, so a not-initialized or not-logged-in failure
     * reaches this call's listener through callbackBindRewardFail.
     */
    public void checkBindReward(Activity activity, String superAppId, String roleId,
            String serverId, RewardListener listener) {
        Logger.debug(TAG, "checkBindReward() called with: activity = [" + activity
                + "], superAppId = [" + superAppId + "], roleId = [" + roleId
                + "], serverId = [" + serverId + "], listener = [" + listener + "]");
        this.bindRewardListener = listener;
        if (!isInitSuccess()) {
            callbackBindRewardFail(ResourceUtils.getStringByName(activity, "my_error_not_init"));
            return;
        }
        if (!ConfigManager.getInstance().isLoggedIn(activity)) {
            callbackBindRewardFail(ResourceUtils.getStringByName(activity, "my_error_not_login"));
            return;
        }
        RewardManager.getInstance().startBindReward(activity, superAppId, roleId, serverId);
    }

    /**
     * Follows the same order as checkBindReward, but for the verify reward, so early failures
     * reach this call's listener.
     */
    public void checkVerifyReward(Activity activity, String superAppId, String roleId,
            String serverId, RewardListener listener) {
        Logger.debug(TAG, "checkVerifyReward() called with: activity =" + " [" + activity
                + "], superAppId = [" + superAppId + "], roleId = [" + roleId
                + "], serverId = [" + serverId + "], listener = [" + listener + "]");
        this.verifyRewardListener = listener;
        if (!isInitSuccess()) {
            callbackVerifyRewardFail(ResourceUtils.getStringByName(activity, "my_error_not_init"));
            return;
        }
        if (!ConfigManager.getInstance().isLoggedIn(activity)) {
            callbackVerifyRewardFail(ResourceUtils.getStringByName(activity, "my_error_not_login"));
            return;
        }
        RewardManager.getInstance().startVerifyReward(activity, superAppId, roleId, serverId);
    }

    /**
     * The reward result callbacks go to the most recently stored reward listener. With no listener
     * stored, they only log.
     */
    void callbackBindRewardComplete() {
        Logger.debug(TAG, "callbackBindRewardComplete: ");
        if (bindRewardListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindRewardListener.onCompleted();
                }
            });
        }
    }

    void callbackBindRewardFail(final String message) {
        Logger.warn(TAG, "callbackBindRewardFail: msg: " + message);
        if (bindRewardListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindRewardListener.onFail(message);
                }
            });
        }
    }

    void callbackVerifyRewardComplete() {
        Logger.debug(TAG, "callbackVerifyRewardComplete: ");
        if (verifyRewardListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    verifyRewardListener.onCompleted();
                }
            });
        }
    }

    void callbackVerifyRewardFail(final String message) {
        Logger.warn(TAG, "callbackVerifyRewardFail: msg: " + message);
        if (verifyRewardListener != null) {
            SdkContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    verifyRewardListener.onFail(message);
                }
            });
        }
    }

    public String getOAID(Context context) {
        return SdkContext.getOAID(context);
    }

    /**
     * Clears the floating menu, initing and paying. It leaves loggingIn, initSuccess and the
     * lifecycle registration unchanged.
     */
    public void destroy(Context context) {
        Logger.debug(TAG, "destroy() called with: ctx = [" + context + "]");
        FloatManager.getInstance().destroy();
        initing = false;
        paying = false;
    }

    /**
     * Sends the given logs with type 0 and a null callback, so delivery is not confirmed.
     */
    public void reportErrorLogs(Context context, String logs) {
        Logger.debug(TAG, "reportErrorLogs() called with: ctx = [" + context + "], logs = [" + logs + "]");
        ReportManager.sendWithCallback(context, 0, logs, null);
    }

    /**
     * Ignored unless the SDK is initialized and a user is logged in. The click is recorded in
     * GlobalData before the item list is rebuilt and pushed to FloatManager.
     */
    public void onFloatClick(Context context) {
        Logger.debug(TAG, "onFloatClick() called with: ctx = ["
                + context + "]");
        if (!isFloatAvailable(context)) {
            Logger.warn(TAG, "onFloatClick: unavailable");
            return;
        }
        ReportManager.init(context);
        ConfigManager.getInstance().getGlobalData(context).setFloatClicked(true);
        FloatItemList item = ActivityFlags.buildFloatItemList(context);
        FloatManager.getInstance().updateStatus(item);
    }

    /**
     * Has ActivityFlags update the mark for itemId and pushes the resulting item list to
     * FloatManager.
     */
    public void updateFloatItem(final Context context, final int itemId) {
        Logger.debug(TAG, "updateFloatItem() called with: ctx = [" + context + "], itemId = [" + itemId + "]");
        new Thread(new Runnable() {
            @Override
            public void run() {
                FloatItemList item = ActivityFlags.updateItemMark(context, itemId);
                FloatManager.getInstance().updateStatus(item);
            }
        }).run();
    }

    public void resetFloat() {
        ActivityFlags.reset();
    }

    /**
     * Item ids 0, 1 and 2 open the user center on the tab with the same number. Id 3 opens the
     * voucher query and id 5 opens help. Any other id, such as 4, does nothing. Each handled id
     * reports its own event first.
     */
    public void onFloatItemClick(Context context, int itemId) {
        Logger.debug(TAG, "onFloatItemClick() called with: ctx = ["
                + context + "], itemId = [" + itemId + "]");
        if (context == null) return;
        if (!isFloatAvailable(context)) {
            Logger.warn(TAG, "onFloatItemClick: unavailable");
            return;
        }
        switch (itemId) {
            case 0:
                ReportManager.reportType6(context, true);
                UserCenterActivity.startFromFloat(context, 0);
                break;
            case 1:
                ReportManager.reportType1(context, true);
                UserCenterActivity.startFromFloat(context, 1);
                break;
            case 2:
                ReportManager.reportType2(context, true);
                UserCenterActivity.startFromFloat(context, 2);
                break;
            case 3:
                ReportManager.reportType3(context, true);
                QueryVoucherActivity.start(context);
                break;
            case 5:
                ReportManager.reportType5(context, true);
                HelpActivity.start(context);
                break;
        }
    }

    /**
     * If the SDK is unavailable or the activity cannot host a floating view, the menu is
     * destroyed. If it is available but ActivityFlags returns no list, the menu is hidden.
     * Otherwise it is shown with the list.
     */
    private void refreshFloatView(final Activity activity) {
        if (isFloatAvailable(activity) && SdkContext.canShowFloat(activity)) {
            FloatItemList item = ActivityFlags.buildFloatItemList(activity);
            if (item != null) {
                FloatManager.getInstance().show(activity, item);
            } else {
                FloatManager.getInstance().hide();
            }
        } else {
            FloatManager.getInstance().destroy();
        }
    }

    private void hideFloat() {
        FloatManager.getInstance().hide();
    }

    /**
     * True only when init has completed and a user is logged in. isLoggedIn is called a second
     * time just for the log line.
     */
    private boolean isFloatAvailable(Context ctx) {
        boolean available = isInitSuccess()
                && ConfigManager.getInstance().isLoggedIn(ctx);
        Logger.logFormat(TAG, "isFloatAvailable ctx: %s, available: %b, "
                        + "isInitSuccess: %b, isLogin: %b", ctx, available,
                isInitSuccess(), ConfigManager.getInstance().isLoggedIn(ctx));
        return available;
    }

    /**
     * Rebuilds GlobalData from the init arguments and saves it. For example, packetId A with an
     * empty override stays A, while an override of B replaces it with B.
     */
    private void initData(Context ctx, String appId, String signKey,
            String packetId, int debugMode, String superAppId,
            boolean enableFCM, int channelId) {
        Logger.debug(TAG, "initData() called with: ctx = [" + ctx
                + "], appId = [" + appId + "], signKey = [***]," +
                " packetId = [" + packetId + "], debugMode = [" + debugMode
                + "], superAppId = [" + superAppId + "], enableFCM = [" + enableFCM
                + "], channelId = [" + channelId + "]");
        // Resets the configuration first, so values from an earlier session do not survive a
        // re-init.
        ConfigManager.getInstance().resetConfig(ctx, false);
        GlobalData globalData = ConfigManager.getInstance().getGlobalData(ctx);
        globalData.setSdkInfo(buildSdkInfo(ctx));
        globalData.setAppId(appId);
        globalData.setSignKey(signKey);
        String customPacketId = SdkContext.getPacketIdOverride(ctx);
        if (!TextUtils.isEmpty(customPacketId)) {
            packetId = customPacketId;
        }
        globalData.setPacketId(packetId);
        globalData.setDebugMode(debugMode == 0); // 0: 调试开关开; 1: 调试开关关
        globalData.setSuperAppId(superAppId);
        globalData.setEnableFcm(enableFCM);
        globalData.setChannelId(channelId);
        globalData.setCustomData(SdkContext.getOaidOverride(ctx));
        // The init flag is stored as false and the cache is saved, and the logged-in state is then
        // cleared. A repeated init therefore starts out logged out.
        globalData.setInitFlag(false); // 初始化标识
        ConfigManager.getInstance().saveCache(ctx);
        AccountManager.setLoggedIn(false);
    }

    /**
     * Collects device and SDK version details. The minimum and target fields are both set to
     * BASE_VERSION_CODE.
     */
    private SdkInfo buildSdkInfo(Context ctx) {
        SdkInfo sdkInfo = new SdkInfo();
        sdkInfo.setDeviceModel(DeviceInfoUtil.getDeviceModel(ctx));
        sdkInfo.setOsVersion(DeviceInfoUtil.getOsVersion(ctx));
        sdkInfo.setSdkVersionCode(ConfigHolder.Version.SDK_VERSION_CODE);
        sdkInfo.setSdkVersionName(ConfigHolder.Version.SDK_VERSION_NAME);
        sdkInfo.setMinSdkVersion(ConfigHolder.Version.BASE_VERSION_CODE);
        sdkInfo.setTargetSdkVersion(ConfigHolder.Version.BASE_VERSION_CODE);
        sdkInfo.setPackageName(ctx.getPackageName());
        sdkInfo.setChannel(ApkInstaller.getChannel(ctx));
        return sdkInfo;
    }

    /**
     * Runs destroy before ending the process, so the floating menu and the flags are cleared
     * first.
     */
    public void forceExit(Context context) {
        Logger.debug(TAG, "forceExit() called with: ctx = [" + context + "]");
        destroy(context);
        ApkInstaller.exitProcess(context);
    }

    /**
     * Explicit hooks, separate from the lifecycle callbacks. onResume records the activity as
     * mainActivity and refreshes the floating menu, and onPause only hides it.
     */
    public void onResume(Activity activity) {
        this.mainActivity = activity;
        refreshFloatView(activity);
    }

    public void onPause(Activity activity) {
        hideFloat();
    }

    /**
     * Bundle keys used to carry the init flag and the floating menu's hidden state across activity
     * recreation.
     */
    private static final String IS_INIT_SUCCESS = "MY_IS_INIT_SUCCESS";
    private static final String IS_FLOAT_HIDDEN = "MY_IS_FLOAT_HIDDEN";

    /**
     * Restores state only for SDK activities whose saved Bundle contains the init key. Since the
     * key is written only when initSuccess is true, the restored value is true. This lets a
     * recreated process, where a new instance starts with initSuccess false, accept SDK calls
     * again.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!SdkContext.isSdkActivity(activity)
                || savedInstanceState == null
                || !savedInstanceState.containsKey(IS_INIT_SUCCESS)) {
            return;
        }
        initSuccess = savedInstanceState.getBoolean(IS_INIT_SUCCESS);
        boolean floatHidden = savedInstanceState.getBoolean(IS_FLOAT_HIDDEN);
        FloatManager.getInstance().setHidden(floatHidden);
        Logger.logFormat(TAG, "restore state: isInitSuccess = %b, isFloatHidden = %b, activity: %s",
                initSuccess, floatHidden, activity);
    }

    /**
     * The empty overrides are required by ActivityLifecycleCallbacks, and only creation and state
     * saving are used.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing is saved before init completes or for activities that are not SDK activities.
        // Those later restore nothing.
        if (!initSuccess || !SdkContext.isSdkActivity(activity)) {
            return;
        }
        outState.putBoolean(IS_INIT_SUCCESS, initSuccess);
        outState.putBoolean(IS_FLOAT_HIDDEN, FloatManager.getInstance().isHidden());
        Logger.logFormat(TAG, "save state: isInitSuccess = %b, isFloatHidden = %b, activity: %s",
                initSuccess, FloatManager.getInstance().isHidden(), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * May be null if no Activity has been passed to login, pay or onResume.
     */
    public Activity getMainActivity() {
        return this.mainActivity;
    }

    /**
     * Account states 1 and 2 count as bound. The result is passed to the login notice check.
     */
    private boolean isBoundAccountState(int state) {
        return state == 1 || state == 2;
    }
}
