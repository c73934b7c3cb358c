package com.altario.api;

import android.content.Context;
import android.text.TextUtils;

import com.altario.api.task.AccountInfoTask;
import com.altario.api.task.AccountRegisterTask;
import com.altario.api.task.ActivateTask;
import com.altario.api.task.AdTask;
import com.altario.api.task.AnnounceTask;
import com.altario.api.task.BillTask;
import com.altario.api.task.BindPhoneTask;
import com.altario.api.task.CommonTask;
import com.altario.api.task.InitTask;
import com.altario.api.task.LoginTask;
import com.altario.api.task.LogoutTask;
import com.altario.api.task.OrderTask;
import com.altario.api.task.PasswordRegisterTask;
import com.altario.api.task.PayListTask;
import com.altario.api.task.PayTask;
import com.altario.api.task.PhoneLoginTask;
import com.altario.api.task.RealNameTask;
import com.altario.api.task.ServerTimeTask;
import com.altario.api.task.UnreadCountTask;
import com.altario.api.task.VoucherBalanceTask;
import com.altario.api.task.VoucherListTask;
import com.altario.bean.AccountInfo;
import com.altario.bean.ActivateResult;
import com.altario.bean.AnnounceData;
import com.altario.bean.AppUpdateInfo;
import com.altario.bean.BillInfo;
import com.altario.bean.CaptchaResult;
import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.bean.OrderResult;
import com.altario.bean.PayListData;
import com.altario.bean.PayOrder;
import com.altario.bean.PayRequest;
import com.altario.bean.RealNameResult;
import com.altario.bean.ResetForm;
import com.altario.bean.Statistic;
import com.altario.bean.UserData;
import com.altario.bean.VerificationCodeData;
import com.altario.bean.VoucherBalanceData;
import com.altario.bean.VoucherListData;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.resource.ExecutorHolder;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.ApkInstaller;
import com.altario.util.DeviceInfoUtil;
import com.altario.util.HashUtil;
import com.altario.util.Logger;
import com.altario.util.ManifestUtil;
import com.altario.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

public class SdkApi {

    private static final String TAG = Logger.makeTag("SDKApi");

    private static final String PLUGIN_VC = "pluginvc";
    private static final String SDK_MODE = "sdkmode";
    private static final String HOST_VC = "hostvc";
    private static final String HOST_SUB_VC = "hostsubvc";
    private static final String CUR_VC = "curvc";
    private static final String CUR_SUB_VC = "cursubvc";
    private static final String LINK_ID = "linkid";
    private static final String DEVICE_CODE = "devicecode";
    private static final String MODEL = "model";
    private static final String MAC = "mac";
    private static final String IMEI = "imei";
    private static final String IMSI = "imsi";
    private static final String OAID = "oaid";
    private static final String LANGUAGE = "language";
    private static final String APP_ID = "appid";
    private static final String PACKET_ID = "packetid";
    private static final String SUPER_APP_ID = "superappid";
    private static final String CHANNEL = "channel";
    private static final String FCM = "fcm";
    private static final String PLAT = "plat";
    private static final String IOS_FLAG = "iosflag";
    private static final String SDK_FLAG = "sdkflag";
    private static final String COMPANY_TYPE = "companyType";
    private static final String PACKAGE_NAME = "packagename";
    private static final String APP_NAME = "appname";
    private static final String APP_VERSION = "appversion";
    private static final String APP_VERSION_CODE = "appversioncode";
    private static final String TARGET_SDK_VERSION = "targetsdkversion";
    private static final String SYS_VERSION = "sysversion";
    private static final String SDK_VERSION_ID = "sdkversionid";

    private static final String USER_ID = "userid";
    private static final String SESSION_ID = "sessionid";

    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";

    private static final String APP_SERVER_ID = "appserverid";

    private static final String USERPOINT = "userpoint";

    private static final String RESOLUTION = "resolution";

    private static final String SIGN = "sign";

    private static final String OLD_PWD = "oldpwd";
    private static final String NEW_PWD = "newpwd";

    private static final String PHONE = "phone";

    private static final String VALIDATE_CODE = "validatecode";

    private static final String NEW_PASSWORD = "newpassword";

    private static final String SAID = "said";

    private static final String ROLE_ID = "roleid";

    private static final String SERVER_ID = "serverid";

    private static final String TYPE = "type";

    private static final String PROTOCOL = "protocol";

    private static final String CARD_NO = "cardno";

    private static final String CARD_PWD = "cardpwd";

    private static final String LEVEL = "level";

    private static final String EXTEND = "extend";

    private static final String PAY_BILL = "paybill";

    private static final String ORDER_NUM = "ordernum";

    private static final String CIDS = "cids";

    private static final String PAY_TYPE = "paytype";

    private static final String PAY_FLAG = "payflag";

    private static final String SUBJECT = "subject";

    private static final String BILL = "bill";

    private static final String GAME_BILL = "gamebill";

    private static final String CUSTOM_INFO = "custominfo";

    private static final String OLD_PASSWORD = "oldpassword";

    private static final String DATA_FLAG = "dataflag";

    private static final String ROLE_NAME = "rolename";

    private static final String ID_CARD = "idcard";
    private static final String REAL_NAME = "realname";

    private static final String FLAG = "flag";

    private static final String POSITION = "position";

    private static final String ERROR_TYPE = "errortype";

    private static final String ERROR_MESSAGE = "errmsg";

    private static final String CID = "cid";

    private static final String MSG_ID = "msgid";

    private static final String LOGIN_TOKEN = "logintoken";

    private static final String BL = "bl";

    private static final String VH_FLAG = "vhflag";

    private static final String PACKET_NAME = "packetname";

    public static void activate(final Context context, final ResultCallback<ActivateResult> callback) {
        if (SdkContext.isActivated(context)) {
            Logger.log(TAG, "activate: 设备已激活,无需再次激活");
            return;
        }
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100001));
        params.put(RESOLUTION, DeviceInfoUtil.getResolution(context));
        params.put(SIGN, buildSign(context));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new ActivateTask(context, ApiConfig.CODE_100001, callback).request(params);
            }
        });
    }

    public static void register(final Context context, String username, String password, final ResultCallback<UserData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100002));
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        params.put(RESOLUTION,DeviceInfoUtil.getResolution(context));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new AccountRegisterTask(context, ApiConfig.CODE_100002, callback).request(params);
            }
        });
    }

    public static void loginWithPassword(final Context context, String username, String password, final boolean switchAccount, final ResultCallback<UserData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100003));
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new LoginTask(context, ApiConfig.CODE_100003, switchAccount, callback).request(params);
            }
        });
    }

    public static void registerWithPassword(final Context context, String username, String password, final boolean switchAccount, final ResultCallback<UserData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100005));
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new PasswordRegisterTask(context, ApiConfig.CODE_100005, switchAccount, callback).request(params);
            }
        });
    }

    public static void pay(final Context context, final PayRequest payRequest, final ResultCallback<PayOrder> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_500001));
        params.put(APP_SERVER_ID, payRequest.getServerId());
        params.put(PAY_TYPE, String.valueOf(payRequest.getPayWay().getId()));
        params.put(PAY_FLAG, String.valueOf(payRequest.getMethod()));
        params.put(SUBJECT, payRequest.getSubject());
        params.put(PAY_BILL, String.valueOf(payRequest.getPayPrice() * 100));
        params.put(GAME_BILL, String.valueOf(payRequest.getGamePrice() * 100));
        params.put(CARD_NO, "");
        params.put(CARD_PWD, "");
        params.put(CUSTOM_INFO, payRequest.getCustomInfo());
        params.put(CIDS, payRequest.getCids());
        params.put(PACKET_NAME,context.getPackageName());
        runAsync(new Runnable() {
            @Override
            public void run() {
                new PayTask(context, ApiConfig.CODE_500001, payRequest.getCustomInfo(), callback).request(params);
            }
        });
    }

    public static void logout(final Context context, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100013));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new LogoutTask(context, ApiConfig.CODE_100013, callback).request(params);
            }
        });
    }

    public static void changePassword(final Context context, String oldPassword, String newPassword, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100014));
        params.put(USERNAME, gd.getUser().getUsername());
        params.put(OLD_PASSWORD, oldPassword);
        params.put(NEW_PASSWORD, newPassword);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_100014, callback).request(params);
            }
        });
    }

    public static void bindPhone(final Context context, long userId, String sessionId, String username, String phone, final int type, final ResultCallback<VerificationCodeData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100015));
        params.put(USER_ID, String.valueOf(userId));
        params.put(SESSION_ID, sessionId);
        params.put(USERNAME, username);
        params.put(PHONE, phone);
        params.put(TYPE, String.valueOf(type));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new BindPhoneTask(context, ApiConfig.CODE_100015, callback).request(params);
            }
        });
    }

    public static void sendSmsCode(final Context context, String phone, String validateCode, final int type, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100016));
        params.put(USERNAME, gd.getUser().getUsername());
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, validateCode);
        params.put(TYPE, String.valueOf(type));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_100016, callback).request(params);
            }
        });
    }

    public static void queryAccountInfo(final Context context, final ResultCallback<AccountInfo> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_500002));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new AccountInfoTask(context, ApiConfig.CODE_500002, callback).request(params);
            }
        });
    }

    public static void resetPassword(final Context context, String phone, String validateCode, final ResultCallback<Void> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100018));
        params.put(USER_ID, "0");
        params.put(USERNAME, "");
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, validateCode);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_100018, callback).request(params);
            }
        });
    }

    public static void setNewPassword(final Context context, String phone, String validateCode, String newPassword, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100019));
        params.put(USER_ID, String.valueOf(gd.getUser().getUserId()));
        params.put(USERNAME, gd.getUser().getUsername());
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, validateCode);
        params.put(NEW_PASSWORD, newPassword);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_100019, callback).request(params);
            }
        });
    }

    public static void bindAccountRole(final Context context, String said, String roleId, String serverId, final int type, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_100020));
        params.put(SAID, said);
        params.put(ROLE_ID, roleId);
        params.put(SERVER_ID, serverId);
        params.put(TYPE, String.valueOf(type));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_100020, callback).request(params);
            }
        });
    }

    public static void submitRoleData(final Context context, ResetForm form, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_120029));
        params.put(DATA_FLAG, form.getType());
        params.put(SERVER_ID, form.getServerId());
        params.put(ROLE_NAME, form.getRoleName());
        params.put(LEVEL, form.getLevel());
        params.put(EXTEND, form.getExtend());
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_120029, callback).request(params);
            }
        });
    }

    public static void setAccountPhone(final Context context, String phone, String verificationCode, String password, final boolean bindOrModify, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_300001));
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, verificationCode);
        params.put(PASSWORD, password);
        params.put(TYPE, String.valueOf(bindOrModify ? 1 : 2));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_300001, callback).request(params);
            }
        });
    }

    public static void changeOldPassword(final Context context, String oldPassword, String newPassword, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_300002));
        params.put(OLD_PWD, oldPassword);
        params.put(NEW_PWD, newPassword);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_300002, callback).request(params);
            }
        });
    }

    public static void setPhoneWithPassword(final Context context, String phone, String verificationCode, String newPassword, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_300003));
        params.put(USERNAME, gd.getUser().getUsername());
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, verificationCode);
        params.put(PASSWORD, newPassword);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_300003, callback).request(params);
            }
        });
    }

    public static void queryOrderStatus(final Context context, String orderNum, String password, String cid, final ResultCallback<OrderResult> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_300004));
        params.put(ORDER_NUM, orderNum);
        params.put(PASSWORD, password);
        params.put(CIDS, StringUtils.isEmpty(cid) ? "0" : cid);
        params.put(BL, "1");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new OrderTask(context, ApiConfig.CODE_300004, callback).request(params);
            }
        });
    }

    public static void verifyPhone(Context context, String phone, String verificationCode, ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_300005));
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, verificationCode);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_300005, callback).request(params);
            }
        });
    }

    public static void queryBindInfo(final Context context, final ResultCallback<OrderResult> callback) {
        ConfigManager.getInstance().getGlobalData(context);
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_300006));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new OrderTask(context, ApiConfig.CODE_300006, callback).request(params);
            }
        });
    }

    public static void queryVoucherList(final Context context, final ResultCallback<VoucherListData> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_320004));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new VoucherListTask(context, ApiConfig.CODE_320004, callback).request(params);
            }
        });
    }

    public static void queryBill(final Context context, int bill, final ResultCallback<BillInfo> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_320005));
        params.put(BILL, String.valueOf(bill * 100));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new BillTask(context, ApiConfig.CODE_320005, callback).request(params);
            }
        });
    }

    public static void queryProducts(final Context context, final ResultCallback<VoucherBalanceData> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_320003));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new VoucherBalanceTask(context, ApiConfig.CODE_320003, callback).request(params);
            }
        });
    }

    public static void queryOrder(final Context context, String orderNum, String cid,  final ResultCallback<VoucherBalanceData> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_320006));
        params.put(ORDER_NUM, orderNum);
        params.put(CIDS, StringUtils.isEmpty(cid) ? "0" : cid);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new VoucherBalanceTask(context, ApiConfig.CODE_320006, callback).request(params);
            }
        });
    }

    public static void verifyPassword(final Context context, String password, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_330001));
        params.put(PASSWORD, password);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_330001, callback).request(params);
            }
        });
    }

    public static void uploadDeviceInfo(final Context context, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        if (gd.getSdkConfig().getReportMode() == 0) {
            return;
        }
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400002));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_400002, callback).request(params);
            }
        });
    }

    public static void uploadFlag(final Context context, int flag, int type, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        if (gd.getSdkConfig().getReportMode() == 0) {
            return;
        }
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400003));
        params.put(FLAG, String.valueOf(flag));
        params.put(TYPE, String.valueOf(type));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_400003, callback).request(params);
            }
        });
    }

    public static void queryNotice(final Context context, final ResultCallback<AnnounceData> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400004));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new AnnounceTask(context, ApiConfig.CODE_400004, callback).request(params);
            }
        });
    }

    public static void markMessageRead(final Context context, String msgId, String type, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400005));
        params.put(MSG_ID, msgId);
        params.put(TYPE, type);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_400005, callback).request(params);
            }
        });
    }

    public static void reportError(final Context context, int errorType, final String errorMessage, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        if (gd.getSdkConfig().getReportMode() == 0) {
            return;
        }
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400006));
        params.put(ERROR_TYPE, String.valueOf(errorType));
        params.put(ERROR_MESSAGE, errorMessage);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_400006, callback).request(params);
            }
        });
    }

    public static void reportErrorDetail(final Context context, Statistic statistic, final ResultCallback<Void> callback) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        // statistics are only sent in report mode 2
        if (gd.getSdkConfig().getReportMode() != 2) {
            return;
        }
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400006));
        params.put(ERROR_TYPE, String.valueOf(2));
        params.put(ERROR_MESSAGE, statistic.toJson());
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_400006, callback).request(params);
            }
        });
    }

    public static void queryUnreadCount(final Context context, final ResultCallback<Integer> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400007));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new UnreadCountTask(context, ApiConfig.CODE_400007, callback).request(params);
            }
        });
    }

    public static void init(final Context context, final ResultCallback<InitData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400008));
        params.put(SIGN, buildSign(context));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new InitTask(context, ApiConfig.CODE_400008, callback).request(params);
            }
        });
    }

    public static void queryPayList(final Context context, final ResultCallback<PayListData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400009));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new PayListTask(context, ApiConfig.CODE_400009, callback).request(params);
            }
        });
    }

    public static void verifyRealName(final Context context, String realName, String idCard, final ResultCallback<RealNameResult> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_400010));
        params.put(REAL_NAME, realName);
        params.put(ID_CARD, idCard);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new RealNameTask(context, ApiConfig.CODE_400010, callback).request(params);
            }
        });
    }

    public static void loginByPhone(final Context context, String phone, String verificationCode, final ResultCallback<CaptchaResult> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_420001));
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, verificationCode);
        params.put(RESOLUTION, DeviceInfoUtil.getResolution(context));
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new PhoneLoginTask(context, ApiConfig.CODE_420001, callback).request(params);
            }
        });
    }

    public static void loginByUserId(final Context context, final long userId, final String username, final String password, final ResultCallback<UserData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_420002));
        params.put(USER_ID, String.valueOf(userId));
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(IOS_FLAG, "0");
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new LoginTask(context, ApiConfig.CODE_420002, false, callback).request(params);
            }
        });
    }

    public static void loginByPhoneCode(final Context context, final String phone, String validateCode, final ResultCallback<UserData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_420003));
        params.put(PHONE, phone);
        params.put(VALIDATE_CODE, validateCode);
        params.put(RESOLUTION, DeviceInfoUtil.getResolution(context));
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new LoginTask(context, ApiConfig.CODE_420003, false, callback).request(params);
            }
        });
    }

    public static void loginByToken(final Context context, final String phone, final String loginToken, final boolean switchAccount, final ResultCallback<UserData> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_420004));
        params.put(PHONE, phone);
        params.put(LOGIN_TOKEN, loginToken);
        params.put(RESOLUTION, DeviceInfoUtil.getResolution(context));
        params.put(APP_SERVER_ID, "0");
        params.put(USERPOINT, "0");
        runAsync(new Runnable() {
            @Override
            public void run() {
                new LoginTask(context, ApiConfig.CODE_420004, switchAccount, callback).request(params);
            }
        });
    }

    public static void fetchAppInfo(final Context context, int position, final ResultCallback<AppUpdateInfo> callback) {
        final Map<String, String> params = baseParams(context);
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_510001));
        params.put(POSITION, String.valueOf(position));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new AdTask(context, ApiConfig.CODE_510001, callback).request(params);
            }
        });
    }

    public static void getServerTime(final Context context, final ResultCallback<String> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_700002));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new ServerTimeTask(context, ApiConfig.CODE_700002, callback).request(params);
            }
        });
    }

    public static void acquirePhoneCode(final Context context, final ResultCallback<Void> callback) {
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_700003));
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_700003, callback).request(params);
            }
        });
    }

    public static void checkUpdate(final Context context, final ResultCallback<Void> callback) {
        final String accPhone = DeviceInfoUtil.getPhoneNumber(context);
        if (TextUtils.isEmpty(accPhone)) return;
        final Map<String, String> params = fillUserParams(context, baseParams(context));
        params.put(PROTOCOL, String.valueOf(ApiConfig.CODE_800001));
        params.put(PHONE, accPhone);
        runAsync(new Runnable() {
            @Override
            public void run() {
                new CommonTask(context, ApiConfig.CODE_800001, callback).request(params);
            }
        });
    }

    private static Map<String, String> baseParams(Context context) {
        return fillBaseParams(context, null);
    }

    private static Map<String, String> fillBaseParams(Context context, Map<String, String> paramMap) {
        if (paramMap == null) {
            paramMap = new TreeMap<>();
        }
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        paramMap.put(PLUGIN_VC, String.valueOf(ConfigHolder.Version.BASE_VERSION_CODE));
        paramMap.put(SDK_MODE, gd.isSdkMode() ? "1" : "0");
        paramMap.put(HOST_VC, String.valueOf(gd.getVersionInfo().getHostVersionCode()));
        paramMap.put(HOST_SUB_VC, String.valueOf(gd.getVersionInfo().getHostSubVersionCode()));
        paramMap.put(CUR_VC, String.valueOf(ConfigHolder.Version.SDK_VERSION_CODE));
        paramMap.put(CUR_SUB_VC, String.valueOf(ConfigHolder.Version.BASE_VERSION_CODE));
        paramMap.put(LINK_ID, PrefsHelper.getInstance(context).getString("link_id", ""));
        paramMap.put(DEVICE_CODE, DeviceInfoUtil.getDeviceCode(context));
        paramMap.put(MODEL, DeviceInfoUtil.getModel());
        paramMap.put(MAC, DeviceInfoUtil.getMac(context));
        paramMap.put(IMEI, DeviceInfoUtil.getIMEI(context));
        paramMap.put(IMSI, DeviceInfoUtil.getIMSI(context));
        paramMap.put(OAID, SdkContext.getOAID(context));
        paramMap.put(LANGUAGE, DeviceInfoUtil.getLanguage());
        paramMap.put(APP_ID, gd.getAppId());
        paramMap.put(PACKET_ID, gd.getPacketId());
        paramMap.put(SUPER_APP_ID, gd.getSuperAppId());
        paramMap.put(CHANNEL, String.valueOf(gd.getChannel()));
        paramMap.put(FCM, !gd.isFcmEnabled() ? "0" : "1");
        paramMap.put(PLAT, DeviceInfoUtil.getPlatform());
        paramMap.put(IOS_FLAG, "0");
        paramMap.put(SDK_FLAG, "0");
        paramMap.put(COMPANY_TYPE, "2");
        paramMap.put(PACKAGE_NAME, context.getPackageName());
        paramMap.put(APP_NAME, ApkInstaller.getAppName(context));
        paramMap.put(APP_VERSION, gd.getVersionInfo().getAppVersionName());
        paramMap.put(APP_VERSION_CODE, String.valueOf(gd.getVersionInfo().getAppVersionCode()));
        paramMap.put(TARGET_SDK_VERSION, String.valueOf(ManifestUtil.getTargetSdkVersion(context)));
        paramMap.put(SYS_VERSION, DeviceInfoUtil.getSystemVersion());
        paramMap.put(SDK_VERSION_ID, String.valueOf(ConfigHolder.Version.SDK_VERSION_CODE));

        return paramMap;
    }

    private static Map<String, String> fillUserParams(Context context, Map<String, String> paramMap) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        paramMap.put(USER_ID, String.valueOf(gd.getUser().getUserId()));
        paramMap.put(SESSION_ID, gd.getUser().getSessionId());
        return paramMap;
    }

    private static String buildSign(Context context) {
        GlobalData gd = ConfigManager.getInstance().getGlobalData(context);
        return HashUtil.hash(gd.getAppId() + "|" + gd.getAppKey());
    }

    private static void runAsync(Runnable r) {
        ExecutorHolder.getExecutor().execute(r);
    }
}
