/*
 * Public static methods take a Context, call-specific values and a typed ResultCallback and return
 * void, so any outcome can reach a caller only through that callback. Each body packs its
 * arguments into an Object array in declared order, boxing primitives, appends a fixed Integer,
 * and passes the array to a native entry: cV when nothing is returned, cL when a value comes back
 * and is cast to String or Map. The private helpers return a String or Map, except the two
 * runOnWorker overloads, which take a Runnable. Renumbering an index or reordering an array
 * changes which native body runs or what it receives.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.ActivationData;
import cn.mibetia.supersdk.bean.BalanceInfo;
import cn.mibetia.supersdk.bean.CodeData;
import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.bean.InitData;
import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.bean.PayListData;
import cn.mibetia.supersdk.bean.TokenInfo;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.channel.open.TxBalance;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.util.LogUtil;

import java.util.List;
import java.util.Map;

// Method bodies are dispatched to native code by index.
public class SdkApi {

    /**
     * Field names kept as private literals, all lowercase except isAuthenticated; editing a
     * spelling changes the key itself, so anything matching on these names has to change with it.
     */
    private static final String KEY_OPENID = "openid";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_IMSI = "imsi";
    private static final String KEY_MAC = "mac";
    private static final String KEY_RESOLUTION = "resolution";
    private static final String KEY_APP_NAME = "appname";
    private static final String KEY_APP_VERSION = "appversion";
    private static final String KEY_APP_VERSION_CODE = "appversioncode";
    private static final String KEY_PACKET_NAME = "packetname";
    private static final String KEY_TP_SDK_VID = "tpsdkvid";
    private static final String KEY_TP_SDK_VNAME = "tpsdkvname";
    private static final String KEY_CONNECT_TYPE = "connecttype";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_TIME = "time";
    private static final String KEY_EXT_STR = "extstr";
    private static final String KEY_IS_AUTHENTICATED = "isAuthenticated";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_APP_SERVER_ID = "appserverid";
    private static final String KEY_PAY_BILL = "paybill";
    private static final String KEY_CUSTOM_INFO = "custominfo";
    private static final String KEY_ORDER_NUM = "ordernum";
    private static final String KEY_PAY_TYPE = "paytype";
    private static final String KEY_CHANNEL_INFO = "channelinfo";
    private static final String KEY_DATA_FLAG = "dataflag";
    private static final String KEY_SERVER_ID = "serverid";
    private static final String KEY_ROLE_NAME = "rolename";
    private static final String KEY_APP_ID = "appid";
    private static final String KEY_PACKET_ID = "packetid";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_COOPERATION_ID = "cooperationid";
    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_PLAT = "plat";
    private static final String KEY_IOS_FLAG = "iosflag";
    private static final String KEY_MODEL = "model";
    private static final String KEY_SDK_VERSION_ID = "sdkversionid";
    private static final String KEY_SYS_VERSION = "sysversion";
    private static final String KEY_SYS_VERSION_CODE = "sysversioncode";
    private static final String KEY_DEVICE_CODE = "devicecode";
    private static final String KEY_PLIST = "plist";
    private static final String KEY_PRODUCT_ID = "productid";
    private static final String KEY_ROLE_ID = "roleid";
    private static final String KEY_EXTEND = "extend";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_PF_KEY = "pfkey";
    private static final String KEY_PF = "pf";
    private static final String KEY_OPEN_KEY = "openkey";
    private static final String KEY_PAY_TOKEN = "paytoken";
    private static final String KEY_TX_FLAG = "txflag";
    private static final String KEY_ZONE_ID = "zoneid";
    private static final String KEY_WX_QQ = "wxqq";
    private static final String KEY_NET_TYPE = "nettype";
    private static final String KEY_UPDATE_TYPE = "updatetype";
    private static final String KEY_FILE_SIZE = "filesize";
    private static final String KEY_LOGIN_UID = "loginuid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_VALIDATE_CODE = "validatecode";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TARGET_SDK_VERSION = "targetsdkversion";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_BILL = "bill";
    private static final String KEY_MODE = "mode";
    private static final String KEY_TP_PACKET_ID = "tppacketid";
    private static final String KEY_UNI_ID = "uniid";
    private static final String KEY_IAP_DATA = "iapdata";
    private static final String KEY_IAP_SIGN = "iapsign";

    private static final String KEY_VISITOR = "visitor";

    /**
     * Built once at class load from a fixed string, so renaming the class leaves log output under
     * the same tag.
     */
    private static final String TAG = LogUtil.makeLogTag("SDKApi");

    /**
     * The float is boxed with Float.valueOf before the call, and the returned Object is cast to
     * String, so a result of any other type throws ClassCastException here.
     */
    private static String formatAmount(float price) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{Float.valueOf(price), Integer.valueOf(141)});
    }

    /**
     * The cast targets the raw Map type, so the compiler accepts it as Map<String, String>
     * unchecked; a non-String entry would only fail later where a caller reads it as a String. The
     * caller's params map is sent as the same reference.
     */
    private static Map<String, String> addCommonParams(Context context, Map<String, String> params) {
        return (Map) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, params, Integer.valueOf(142)});
    }

    /**
     * All fourteen arguments go in declared order, with price boxed as Float and roleLevel,
     * payType and flag as Integer; moving any element in this array still compiles but shifts
     * every later slot the native body reads.
     */
    public static void reportPayInfo(final Context context, final float price, final String orderNum, final String productId, final String productName, final String serverId, final String roleId, final String roleName, final int roleLevel, final String extend, final int payType, final String customInfo, final int flag, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, Float.valueOf(price), orderNum, productId, productName, serverId, roleId, roleName, Integer.valueOf(roleLevel), extend, Integer.valueOf(payType), customInfo, Integer.valueOf(flag), callback, Integer.valueOf(143)});
    }

    /**
     * Besides context and callback this variant sends an int type and a float price;
     * fetchBalanceInfo sends only the context and callback, and both are typed to deliver
     * BalanceInfo.
     */
    public static void requestBalanceInfo(final Context context, final int type, final float price, final ResultCallback<BalanceInfo> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, Integer.valueOf(type), Float.valueOf(price), callback, Integer.valueOf(144)});
    }

    /**
     * The two runOnWorker overloads use separate indexes, 160 and 161, and the second also sends
     * trans boxed as a Boolean; Java picks the overload at compile time by argument count, so a
     * one-argument call never reaches the second.
     */
    private static void runOnWorker(Runnable r) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{r, Integer.valueOf(160)});
    }

    private static void runOnWorker(Runnable r, boolean trans) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{r, Boolean.valueOf(trans), Integer.valueOf(161)});
    }

    /**
     * Takes only the context, like getDeviceCode and getDeviceParams, so the caller supplies
     * nothing else that could vary the result.
     */
    private static String getImei(Context context) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Integer.valueOf(162)});
    }

    /**
     * requestCode is boxed ahead of the index, giving a three-element array: context, code, index.
     */
    private static String getChannelParam(Context context, int requestCode) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Integer.valueOf(requestCode), Integer.valueOf(163)});
    }

    /**
     * uid and sdkUid are adjacent String parameters, so a call site that swaps them compiles
     * without warning and the native body receives them in the wrong slots.
     */
    private static String buildSignature(Context context, int requestCode, String uid, String sdkUid) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Integer.valueOf(requestCode), uid, sdkUid, Integer.valueOf(164)});
    }

    /**
     * Like addCommonParams, returns the native result through an unchecked raw Map cast, and
     * passes param as the same reference the caller holds.
     */
    private static Map<String, String> signParams(Context context, Map<String, String> param) {
        return (Map) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, param, Integer.valueOf(165)});
    }

    /**
     * initSdk, requestInit and loadInitData all report through a ResultCallback<InitData>; only
     * the private requestInit takes an extra int, initPort, boxed before the callback.
     */
    public static void initSdk(final Context context, final ResultCallback<InitData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, callback, Integer.valueOf(166)});
    }

    private static void requestInit(Context context, int initPort, ResultCallback<InitData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, Integer.valueOf(initPort), callback, Integer.valueOf(146)});
    }

    /**
     * lastId is forwarded as given, and the callback is typed Void, so a success carries no
     * payload.
     */
    public static void requestNotice(final Context context, final String lastId, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, lastId, callback, Integer.valueOf(167)});
    }

    /**
     * Sends three Strings in the order appsflyerId, uid, tranId and expects TokenInfo;
     * requestRoleSubmit has the same leading shape but ends with sdkUid and a Void callback.
     */
    public static void requestPayCheck(final Context context, final String appsflyerId, final String uid, final String tranId, final ResultCallback<TokenInfo> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, appsflyerId, uid, tranId, callback, Integer.valueOf(168)});
    }

    private static String getDeviceCode(Context context) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Integer.valueOf(169)});
    }

    public static void loadInitData(final Context context, final ResultCallback<InitData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, callback, Integer.valueOf(170)});
    }

    /**
     * Private counterpart taking a port and a single uid; the port is boxed as Integer ahead of
     * uid.
     */
    private static void requestAction(final Context context, final int port, final String uid, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, Integer.valueOf(port), uid, callback, Integer.valueOf(147)});
    }

    /**
     * orderTimestamp is boxed as Long rather than narrowed, so the full 64-bit value reaches the
     * native body; port, channel and event travel as three consecutive Integers.
     */
    public static void reportEvent(final Context context, final int port, final int channel, final int event, final long orderTimestamp, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, Integer.valueOf(port), Integer.valueOf(channel), Integer.valueOf(event), Long.valueOf(orderTimestamp), callback, Integer.valueOf(145)});
    }

    public static void requestRealName(final Context context, final String name, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, name, callback, Integer.valueOf(171)});
    }

    public static void requestRoleSubmit(final Context context, final String appsflyerId, final String uid, final String sdkUid, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, appsflyerId, uid, sdkUid, callback, Integer.valueOf(172)});
    }

    /**
     * Returns a Map<String, String> built from the context alone, through the same unchecked raw
     * cast as the other map helpers.
     */
    private static Map<String, String> getDeviceParams(Context context) {
        return (Map) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{context, Integer.valueOf(173)});
    }

    /**
     * Sends no request values beyond the context; the callback is typed to receive PayListData.
     */
    public static void fetchPayList(final Context context, final ResultCallback<PayListData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, callback, Integer.valueOf(174)});
    }

    public static void fetchBalanceInfo(final Context context, final ResultCallback<BalanceInfo> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, callback, Integer.valueOf(175)});
    }

    /**
     * port, uidPlus and action are packed in that order; port is the only boxed argument apart
     * from the index.
     */
    public static void sendRequest(final Context context, final int port, final String uidPlus, final String action, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, Integer.valueOf(port), uidPlus, action, callback, Integer.valueOf(148)});
    }

    /**
     * The callback is typed ResultCallback<ActivationData>, and nothing besides the context is
     * sent.
     */
    public static void fetchAnnouncement(final Context context, final ResultCallback<ActivationData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, callback, Integer.valueOf(149)});
    }

    /**
     * isVisitor is boxed as Boolean between the CollectInfo object and the callback; the
     * CollectInfo goes over as one object, not as separate fields.
     */
    public static void submitCollectInfo(final Context context, final CollectInfo info, boolean isVisitor, final ResultCallback<CollectResult> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, info, Boolean.valueOf(isVisitor), callback, Integer.valueOf(150)});
    }

    /**
     * Two Strings, paytoken and payData, sit between the PayInfo and the boxed payType, so
     * swapping them at a call site compiles silently.
     */
    public static void createPayOrder(final Context context, final PayInfo info, final String paytoken, final String payData, final int payType, final ResultCallback<OrderData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, info, paytoken, payData, Integer.valueOf(payType), callback, Integer.valueOf(151)});
    }

    /**
     * The SuperLogin goes over as a single object; LoginTask reads isTourist from the same type
     * when it runs.
     */
    public static void login(final Context context, final SuperLogin info, final ResultCallback<UserData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, info, callback, Integer.valueOf(152)});
    }

    /**
     * payId is the only request value, and the callback expects a List of ProductInfo.
     */
    public static void queryProducts(final Context context, final String payId, final ResultCallback<List<ProductInfo>> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, payId, callback, Integer.valueOf(153)});
    }

    /**
     * Both cpBill and channelBill are forwarded, then type as Integer and time as Long;
     * QueryPayResultTask carries cpBill, a pay type and a time but no channel bill.
     */
    public static void queryPayResult(final Context context, final String cpBill, final String channelBill, int type, final long time, final ResultCallback<PayResult> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, cpBill, channelBill, Integer.valueOf(type), Long.valueOf(time), callback, Integer.valueOf(154)});
    }

    /**
     * mobile, scene and token are sent in that order before the boxed port; three adjacent Strings
     * mean a swapped call site still compiles.
     */
    public static void queryVerifyCode(Context context, String mobile, String scene, String token, int port, final ResultCallback<CodeData> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, mobile, scene, token, Integer.valueOf(port), callback, Integer.valueOf(155)});
    }

    /**
     * extstr follows uid and sdkUid, and the TokenInfo callback type matches requestPayCheck.
     */
    public static void requestToken(final Context context, final String uid, final String sdkUid, final String extstr, final ResultCallback<TokenInfo> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, uid, sdkUid, extstr, callback, Integer.valueOf(156)});
    }

    /**
     * Four Strings go in the order phone, appUid, mUid, verifyCode ahead of the Void callback.
     */
    public static void bindAccount(final Context context, final String phone, final String appUid, final String mUid, final String verifyCode, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, phone, appUid, mUid, verifyCode, callback, Integer.valueOf(157)});
    }

    /**
     * Shares the tail of bindAccount (mUid, verifyCode, callback) but leads with username,
     * password and uid in place of phone and appUid.
     */
    public static void bindAccountExt(final Context context, final String username, final String password, final String uid, final String mUid, final String verifyCode, final ResultCallback<Void> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, username, password, uid, mUid, verifyCode, callback, Integer.valueOf(158)});
    }

    /**
     * Nine arguments precede the index, namely the context, six Strings, the boxed port and the
     * callback, making a ten-element array.
     */
    public static void queryBalance(final Context context, final String uid, final String sdkUid, final String serverId, final String roleId, final String txOpenid, final String txOpenKey, int port, final ResultCallback<TxBalance> callback) {
        com.bangcle.andJni.JniLib1603089280.cV(new Object[]{context, uid, sdkUid, serverId, roleId, txOpenid, txOpenKey, Integer.valueOf(port), callback, Integer.valueOf(159)});
    }

    /**
     * Takes a single String and returns the native result cast to String; a null value is placed
     * in the array as it is.
     */
    private static String encodeParam(String value) {
        return (String) com.bangcle.andJni.JniLib1603089280.cL(new Object[]{value, Integer.valueOf(176)});
    }
}
