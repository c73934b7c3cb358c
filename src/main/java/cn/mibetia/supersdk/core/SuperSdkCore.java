/*
 * Central SDK object that implements both the SDK's public interface and
 * Application.ActivityLifecycleCallbacks. The six commonApi methods are the only public methods
 * that do their work in Java: each logs its arguments and then forwards them unchanged to the
 * ChannelApi returned by getChannelApi(). Nearly every other method, including all lifecycle
 * callbacks and getInstance, builds an Object array of `this`, its arguments and a fixed int, and
 * passes it to one of four JniLib1603089280 entry points chosen by return type: cV for void, cZ
 * for boolean, cI for int and cL for objects, which the caller casts. The static access$ methods
 * let other classes in the package reach private members, and package-visible volatile flags such
 * as resetPending are shared with helpers like ResetRunnable.
 */
package cn.mibetia.supersdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.mibetia.supersdk.e.ChannelApi;
import cn.mibetia.supersdk.api.SuperSdkInterface;
import cn.mibetia.supersdk.bean.FCMInfo;
import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.channel.open.SuperUnionLoginListener;
import cn.mibetia.supersdk.channel.open.VerifyResult;
import cn.mibetia.supersdk.open.BonusConfig;
import cn.mibetia.supersdk.open.Callback;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.open.SuperCheckBindValidListener;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperQueryRoleBindDataListener;
import cn.mibetia.supersdk.open.SuperRewardListener;
import cn.mibetia.supersdk.open.SuperRewardVideoListener;
import cn.mibetia.supersdk.open.SuperRoleBindInfo;
import cn.mibetia.supersdk.open.SuperRoleBindListener;
import cn.mibetia.supersdk.open.SuperShareListener;
import cn.mibetia.supersdk.util.LogUtil;
import cn.mibetia.supersdk.util.permission.IMultiplePermissionsRequestCallback;
import cn.mibetia.supersdk.util.permission.IPermissionRequestCallback;
import cn.mibetia.supersdk.util.permission.PermissionOps;

import com.bangcle.andJni.JniLib1603089280;

import java.util.Arrays;
import java.util.List;

/**
 * SDK 核心控制器 【该类不应该由外部直接访问】 <br>
 * (SuperSdk 内部实现类)
 * <p>
 * 大部分方法的实现位于本地库中，通过 JniLib1603089280 按方法编号调用。
 */
public class SuperSdkCore implements SuperSdkInterface, Application.ActivityLifecycleCallbacks {
	/**
	 * Tag built once by LogUtil.makeLogTag; the commonApi methods log under it, and access$4300
	 * hands it to other classes in the package.
	 */
	private final static String TAG = LogUtil.makeLogTag("Core");

	private final static String SDK_NAME = "SuperSDK";

	/**
	 * The constructor is private, so Java code outside this class cannot create a core with new;
	 * getInstance is the public way to obtain it.
	 */
	private static SuperSdkCore instance;

	/**
	 * getMainActivity and setMainActivity do not touch this field in Java; both go through
	 * JniLib1603089280 like the other methods.
	 */
	private Activity mainActivity;

	/**
	 * 构造函数私有化，防止外部构造对象
	 */
	private SuperSdkCore() {

	}

	/**
	 * Arrays.toString prints the whole varargs array; if a caller passes a null array it prints
	 * "null" rather than throwing, so the log line itself cannot fail on that input.
	 */
	@Override
	public void commonApi1(Object... objects) {
		LogUtil.d(TAG, "SuperSDK commonApi1: objects = [" + Arrays.toString(objects) + "]");
		// The same array object is handed on, so the channel sees exactly what the caller passed;
		// getChannelApi is called again on every invocation rather than held in a local.
		getChannelApi().commonApi1(objects);

	}

	@Override
	public void commonApi2(Object... objects) {
		// Same log-then-forward pattern as commonApi1, with no return value.
		LogUtil.d(TAG, "SuperSDK commonApi2: objects = [" + Arrays.toString(objects) + "]");
		getChannelApi().commonApi2(objects);
	}

	@Override
	public Object commonApi3(Context ctx, Object... objects) {
		// The Context is logged through its toString, so a null ctx shows as "null" in the
		// message.
		LogUtil.d(TAG, "SuperSDK commonApi3: ctx = [" + ctx + "], objects = [" + Arrays.toString(objects) + "]");
		// Whatever the channel returns, including null, is passed straight back to the caller
		// unchanged.
		return getChannelApi().commonApi3(ctx, objects);
	}

	@Override
	public void commonApi4(Context ctx, SimpleCallback simpleCallback, Object... objects) {
		// The callback is only logged and passed on here; whether and when it is invoked is up to
		// the channel's commonApi4.
		LogUtil.d(TAG, "SuperSDK commonApi4: ctx = [" + ctx + "], callback = [" + simpleCallback + "], objects = ["
				+ Arrays.toString(objects) + "]");
		getChannelApi().commonApi4(ctx, simpleCallback, objects);

	}

	@Override
	public Object commonApi5(Context ctx, Object... objects) {
		LogUtil.d(TAG, "SuperSDK commonApi5: ctx = [" + ctx + "], objects = [" + Arrays.toString(objects) + "]");
		// Identical in shape to commonApi3 apart from the channel method it reaches.
		return getChannelApi().commonApi5(ctx, objects);
	}

	@Override
	public void commonApi6(Context ctx, Callback callback, Object... objects) {
		// Takes a Callback where commonApi4 takes a SimpleCallback; otherwise the forwarding is
		// the same.
		LogUtil.d(TAG, "SuperSDK commonApi6: ctx = [" + ctx + "], callback = [" + callback + "], objects = ["
				+ Arrays.toString(objects) + "]");
		getChannelApi().commonApi6(ctx, callback, objects);
	}

	/** 用作互斥控制的锁对象 */
	private final static byte[] initLock = new byte[0];
	/** 登录的过程锁 */
	private final static byte[] loginLock = new byte[0];
	/** 支付的过程锁 */
	private final static byte[] payLock = new byte[0];
	/** 支付结果监听 */
	private SuperPayListener payListener;
	/** 登录结果监听 */
	SuperLoginListener mLoginListener;
	/** 渠道接口对象 */
	private ChannelApi channelApi;
	/** 防沉迷信息 */
	private FCMInfo fcmInfo;

	/**
	 * Package-visible, so other classes in this package can set or read the init listener directly
	 * without an accessor.
	 */
	SuperInitListener mInitListener;
	/** 是否已经初始化 */
	private volatile boolean initialized;
	/** 是否已经登陆 */
	private volatile boolean loggedIn;

	/**
	 * Starts as a non-null String; access$3000 overwrites it, while getUserToken obtains its value
	 * through cL and does not read this field in Java.
	 */
	private String userToken = "";

	// 供其他类访问私有成员的桥接方法
	static String access$1200(SuperSdkCore core, Context context, int code, String message) {
		// Bridge for getResultMessage; the String it returns is whatever the cL call yields after
		// the cast.
		return core.getResultMessage(context, code, message);
	}

	static void access$1300(SuperSdkCore core, Activity activity) {
		// access$1300, access$3200 and access$3800 each expose one private activity handler
		// (foreground, background, ready) under its own code.
		core.onActivityForeground(activity);
	}

	static void access$1400(SuperSdkCore core, Activity activity, CollectInfo info) {
		core.doCollectData(activity, info);
	}

	static void access$1500(SuperSdkCore core, Activity activity, InitInfo info, SuperInitListener listener) {
		// Initialization has three private entry points reached from outside: doInitWithListener
		// here, doInit through access$3300 and doInitChannel through access$3900, each a separate
		// cV call with its own code.
		core.doInitWithListener(activity, info, listener);
	}

	static void access$1600(SuperSdkCore core, Activity activity, PayInfo info, SuperPayListener listener) {
		// Pay results are reported through three more bridges: access$2400 for cancel, access$3500
		// for success and access$2700 for failure with a message.
		core.doPay(activity, info, listener);
	}

	static void access$1700(SuperSdkCore core, Activity activity, SuperLogin login, boolean reloginIfInvalidState) {
		// The boolean is forwarded as given; inside doLoginWithOptions it is boxed to a Boolean
		// for the Object array.
		core.doLoginWithOptions(activity, login, reloginIfInvalidState);
	}

	static void access$1800(SuperSdkCore core, Activity activity, SuperLoginListener listener) {
		// Java overloading decides the target: this bridge reaches doLogin(Activity,
		// SuperLoginListener), while access$2200 reaches doLogin(SuperLogin).
		core.doLogin(activity, listener);
	}

	static void access$1900(SuperSdkCore core, Activity activity, String message) {
		core.showTip(activity, message);
	}

	static void access$2000(SuperSdkCore core, Activity activity, boolean force) {
		// The force flag is passed through to applyExit; forceExit, which takes only a Context, is
		// reached separately through access$2100.
		core.applyExit(activity, force);
	}

	static void access$2100(SuperSdkCore core, Context context) {
		core.forceExit(context);
	}

	static void access$2200(SuperSdkCore core, SuperLogin login) {
		core.doLogin(login);
	}

	static void access$2300(SuperSdkCore core, SuperLogoutListener listener) {
		// Logout results come through two bridges: this one for success and access$3400 for
		// failure.
		core.notifyLogoutSuccess(listener);
	}

	static void access$2400(SuperSdkCore core, SuperPayListener listener) {
		core.notifyPayCancel(listener);
	}

	static void access$2500(SuperSdkCore core, String userId) {
		core.setUserId(userId);
	}

	static void access$2600(SuperSdkCore core, String message, SuperLoginListener listener) {
		core.notifyLoginFail(message, listener);
	}

	static void access$2700(SuperSdkCore core, String message, SuperPayListener listener) {
		core.notifyPayFail(message, listener);
	}

	static String access$3000(SuperSdkCore core, String userToken) {
		// Sets the private field directly in Java with no cV call, then returns the same argument
		// so a caller can use the assignment inside a larger expression.
		core.userToken = userToken;
		return userToken;
	}

	static void access$3100(SuperSdkCore core) {
		// Reaches resetState, which, like the other private handlers, holds no Java logic of its
		// own.
		core.resetState();
	}

	static void access$3200(SuperSdkCore core, Activity activity) {
		core.onActivityBackground(activity);
	}

	static void access$3300(SuperSdkCore core, Activity activity, InitInfo info, SuperInitListener listener) {
		core.doInit(activity, info, listener);
	}

	static void access$3400(SuperSdkCore core, SuperLogoutListener listener) {
		core.notifyLogoutFail(listener);
	}

	static void access$3500(SuperSdkCore core, SuperPayListener listener) {
		core.notifyPaySuccess(listener);
	}

	static void access$3700(SuperSdkCore core) {
		core.notifyExit();
	}

	static void access$3800(SuperSdkCore core, Activity activity) {
		core.onActivityReady(activity);
	}

	static void access$3900(SuperSdkCore core, Activity activity, InitInfo info, SuperInitListener listener) {
		core.doInitChannel(activity, info, listener);
	}

	static void access$4100(SuperSdkCore core) {
		// Reaches clearSession; the shown Java code does not show which fields that call affects.
		core.clearSession();
	}

	static void access$4200(SuperSdkCore core, Activity activity) {
		// Lets other classes in the package pass an activity to checkMainActivity, which is
		// private.
		core.checkMainActivity(activity);
	}

	static String access$4300() {
		// Returns the static tag with no instance argument, so helpers can log under the same tag
		// as the core.
		return TAG;
	}

	/**
	 * 是否初始化完毕
	 */
	private boolean isInitialized() {
		// The result comes from cZ; the volatile initialized field is not read here in Java.
		return JniLib1603089280.cZ(new Object[]{this, 941});
	}

	public void unionLogin(Activity activity, SuperLogin superLogin, SuperUnionLoginListener superUnionLoginListener) {
		// The three arguments go into the array in declaration order, followed by the code, and
		// `this` always comes first.
		JniLib1603089280.cV(new Object[]{this, activity, superLogin, superUnionLoginListener, 914});
	}

	public void checkPayResult(Context ctx, String sdkToken, String gameUserId, int timeoutSeconds,
			long totalFee, Callback<PayResult> callback) {
		// timeoutSeconds and totalFee are autoboxed to Integer and Long, so the array holds
		// objects of two different wrapper types for the numbers.
		JniLib1603089280.cV(new Object[]{this, ctx, sdkToken, gameUserId, timeoutSeconds, totalFee, callback, 844});
	}

	public void queryProductList(Context ctx, List<String> productIds, Callback<List<ProductInfo>> callback) {
		// The product id list is placed in the array as the same reference the caller gave, and
		// results arrive only through the callback.
		JniLib1603089280.cV(new Object[]{this, ctx, productIds, callback, 902});
	}

	private String getResultMessage(Context context, int code, String message) {
		// The cast to String throws ClassCastException if cL returns any other type; a null result
		// passes the cast and is returned as null.
		return (String) JniLib1603089280.cL(new Object[]{this, context, code, message, 917});
	}

	/**
	 * 重置状态
	 */
	private void resetState() {
		// No arguments besides the receiver and the code; resetState is reached from outside
		// through access$3100.
		JniLib1603089280.cV(new Object[]{this, 942});
	}

	private void notifyExit() {
		JniLib1603089280.cV(new Object[]{this, 943});
	}

	private void doCollectData(Activity ac, CollectInfo superUserInfo) {
		JniLib1603089280.cV(new Object[]{this, ac, superUserInfo, 918});
	}

	private void doUpdateRoleData(Activity ac, CollectInfo superUserInfo) {
		// Takes the same parameter types as doCollectData but is sent with its own code.
		JniLib1603089280.cV(new Object[]{this, ac, superUserInfo, 934});
	}

	private void doInitWithListener(Activity ac, InitInfo superInitInfo, SuperInitListener superInitListener) {
		JniLib1603089280.cV(new Object[]{this, ac, superInitInfo, superInitListener, 919});
	}

	private void doInit(Activity ac, InitInfo superInitInfo, SuperInitListener superInitListener) {
		// Same parameters as doInitWithListener and doInitChannel; callers choose among the three
		// only by which method they invoke.
		JniLib1603089280.cV(new Object[]{this, ac, superInitInfo, superInitListener, 935});
	}

	private void doInitChannel(Activity ac, InitInfo superInitInfo, SuperInitListener superInitListener) {
		JniLib1603089280.cV(new Object[]{this, ac, superInitInfo, superInitListener, 939});
	}

	private void saveInitInfo(Context context, InitInfo superInitInfo) {
		// Takes a Context rather than an Activity, so it can be called with an application
		// context.
		JniLib1603089280.cV(new Object[]{this, context, superInitInfo, 926});
	}

	private void doLogin(SuperLogin superLogin) {
		// Overload that takes only a SuperLogin, with no Activity or listener.
		JniLib1603089280.cV(new Object[]{this, superLogin, 927});
	}

	/** 注销 */
	private void doLogout(SuperLogin superLogin) {
		// Takes the same single SuperLogin parameter as doLogin(SuperLogin) but is sent with a
		// different code.
		JniLib1603089280.cV(new Object[]{this, superLogin, 936});
	}

	private void notifyLogoutSuccess(SuperLogoutListener listener) {
		// Success and failure for logout are separate methods, each taking only the listener.
		JniLib1603089280.cV(new Object[]{this, listener, 928});
	}

	private void notifyLogoutFail(SuperLogoutListener listener) {
		JniLib1603089280.cV(new Object[]{this, listener, 937});
	}

	private void clearSession() {
		JniLib1603089280.cV(new Object[]{this, 944});
	}

	private void setUserId(String userId) {
		// The user id string is placed in the array unchanged; access$2500 is the outside route to
		// it.
		JniLib1603089280.cV(new Object[]{this, userId, 932});
	}

	private void doPay(Activity ac, PayInfo superPayInfo, SuperPayListener superPayListener) {
		// The pay listener is passed as an argument here; the payListener field is not written in
		// Java by this method.
		JniLib1603089280.cV(new Object[]{this, ac, superPayInfo, superPayListener, 920});
	}

	private void notifyPayCancel(SuperPayListener listener) {
		JniLib1603089280.cV(new Object[]{this, listener, 929});
	}

	private void notifyPaySuccess(SuperPayListener listener) {
		JniLib1603089280.cV(new Object[]{this, listener, 938});
	}

	private void notifyPayFail(String message, SuperPayListener listener) {
		// The message comes before the listener in the array, matching the parameter order.
		JniLib1603089280.cV(new Object[]{this, message, listener, 931});
	}

	private void doLoginWithLogin(Activity ac, SuperLogin login) {
		// Takes a SuperLogin where doLogin(Activity, SuperLoginListener) takes a listener, and
		// uses its own code.
		JniLib1603089280.cV(new Object[]{this, ac, login, 921});
	}

	private void doLoginWithOptions(Activity ac, SuperLogin login, boolean reloginIfInvalidState) {
		// The boolean is autoboxed to Boolean when it is placed in the array.
		JniLib1603089280.cV(new Object[]{this, ac, login, reloginIfInvalidState, 922});
	}

	/**
	 * 登录
	 */
	private void doLogin(Activity ac, SuperLoginListener superLoginListener) {
		// This overload is reached through access$1800.
		JniLib1603089280.cV(new Object[]{this, ac, superLoginListener, 923});
	}

	private void notifyLoginFail(String message, SuperLoginListener listener) {
		// Same message-then-listener layout as notifyPayFail.
		JniLib1603089280.cV(new Object[]{this, message, listener, 930});
	}

	private void showTip(Activity ac, String message) {
		JniLib1603089280.cV(new Object[]{this, ac, message, 924});
	}

	/**
	 * Package-visible and volatile: a write made on one thread is seen by later reads on any other
	 * thread, which matters if ResetRunnable runs on a thread other than the one that writes these
	 * flags.
	 */
	volatile boolean inForeground = false;
	/**
	 * ResetRunnable.run clears this flag directly, so it must stay visible within the package.
	 */
	volatile boolean resetPending = false;

	private void onActivityForeground(Activity ac) {
		JniLib1603089280.cV(new Object[]{this, ac, 946});
	}

	/**
	 * Another cross-thread flag with the same package visibility and volatile semantics as
	 * inForeground.
	 */
	volatile boolean mExitRequested = false;
	volatile boolean busy = false;

	@Override
	public void exit(Activity ac) {
		// Public exit entry point; applyExit and forceExit are separate private routes reached
		// through access$2000 and access$2100.
		JniLib1603089280.cV(new Object[]{this, ac, 858});
	}

	private void forceExit(Context ac) {
		JniLib1603089280.cV(new Object[]{this, ac, 947});
	}

	private void applyExit(Activity ac, boolean force) {
		// force is autoboxed to Boolean in the array.
		JniLib1603089280.cV(new Object[]{this, ac, force, 925});
	}

	private void onActivityBackground(Activity ac) {
		JniLib1603089280.cV(new Object[]{this, ac, 948});
	}

	private void onActivityReady(Activity ac) {
		JniLib1603089280.cV(new Object[]{this, ac, 949});
	}

	private void checkMainActivity(Activity ac) {
		JniLib1603089280.cV(new Object[]{this, ac, 951});
	}

	private void initContext(Context ctx) {
		// Takes a Context, not an Activity.
		JniLib1603089280.cV(new Object[]{this, ctx, 952});
	}

	private String getMetaValue(Context ctx, String key) {
		// The key string is passed in the array, and the result is cast to String with the same
		// ClassCastException behaviour as getResultMessage.
		return (String) JniLib1603089280.cL(new Object[]{this, ctx, key, 933});
	}

	private String getChannelKey(Context ctx) {
		return (String) JniLib1603089280.cL(new Object[]{this, ctx, 950});
	}

	/** 获取渠道的唯一标识 */
	public int getChannelId(Context ctx) {
		// cI unboxes its result to an int for the return.
		return JniLib1603089280.cI(new Object[]{this, ctx, 860});
	}

	/**
	 * synchronized holds this core's monitor for the whole cV call, so two setFcmInfo calls on the
	 * same core run one after another; unsynchronized methods do not wait for it.
	 */
	public synchronized void setFcmInfo(FCMInfo fcmInfo) {
		JniLib1603089280.cV(new Object[]{this, fcmInfo, 838});
	}

	public void handleActivityResult(Activity ac, int requestCode) {
		// Separate from onActivityResult: this one takes an Activity and a request code only, and
		// uses a different code.
		JniLib1603089280.cV(new Object[]{this, ac, requestCode, 837});
	}

	public static SuperSdkCore getInstance() {
		// Static, so the array carries only the code and no receiver; the static instance field is
		// not read in Java here.
		return (SuperSdkCore) JniLib1603089280.cL(new Object[]{940});
	}

	/**
	 * getResetCallback obtains its value through cL and does not read this field in Java.
	 */
	private SimpleCallback<Void> resetCallback;

	public Activity getMainActivity() {
		// The value is cast to Activity, and a null result passes the cast.
		return (Activity) JniLib1603089280.cL(new Object[]{this, 862});
	}

	private void releaseResources() {
		JniLib1603089280.cV(new Object[]{this, 945});
	}

	public SimpleCallback<Void> getResetCallback() {
		// The cast is unchecked: at runtime only the raw SimpleCallback type is verified, and the
		// Void type argument is not checked.
		return (SimpleCallback<Void>) JniLib1603089280.cL(new Object[]{this, 847});
	}

	public ChannelApi getChannelApi() {
		// Every commonApi method calls this for each request, so its result decides where all six
		// forward.
		return (ChannelApi) JniLib1603089280.cL(new Object[]{this, 846});
	}

	/**
	 * 获取当前用户的登录态
	 */
	public boolean isLoggedIn() {
		// The volatile loggedIn field is not read here in Java; the answer comes from cZ.
		return JniLib1603089280.cZ(new Object[]{this, 848});
	}

	public String getUserToken() {
		return (String) JniLib1603089280.cL(new Object[]{this, 849});
	}

	public String getSdkToken() {
		return (String) JniLib1603089280.cL(new Object[]{this, 850});
	}

	void notifyLoginSuccess(String userToken) {
		// Package-visible so other classes in this package can report a successful login with the
		// token.
		JniLib1603089280.cV(new Object[]{this, userToken, 839});
	}

	public void doChannelIDVerify(Context ctx, SimpleCallback<VerifyResult> callback) {
		JniLib1603089280.cV(new Object[]{this, ctx, callback, 851});
	}

	void startResetTimer() {
		// startResetTimer and cancelResetTimer are package-private, so only classes in this
		// package can call them.
		JniLib1603089280.cV(new Object[]{this, 852});
	}

	void cancelResetTimer() {
		JniLib1603089280.cV(new Object[]{this, 853});
	}

	public void attachActivity(Activity activity) {
		// attachActivity, setMainActivity, refreshActivity and releaseActivity each take one
		// Activity and differ only in their code.
		JniLib1603089280.cV(new Object[]{this, activity, 868});
	}

	public boolean isExitAllowed(Context ctx) {
		// Returns a plain boolean through cZ; a Context must be supplied.
		return JniLib1603089280.cZ(new Object[]{this, ctx, 876});
	}

	public void setMainActivity(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 877});
	}

	public void refreshActivity(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 878});
	}

	public void releaseActivity(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 882});
	}

	@Override
	public boolean enableReward(Context ctx) {
		// The reward and bonus methods from here to checkBindReward all use the same pattern, each
		// with its own code.
		return JniLib1603089280.cZ(new Object[]{this, ctx, 854});
	}

	@Override
	public void showBonusPoints(Activity ctx, BonusConfig bonusConfig) {
		JniLib1603089280.cV(new Object[]{this, ctx, bonusConfig, 910});
	}

	@Override
	public void checkAuthReward(Activity ctx, String oid, String productId, SuperRewardListener listener) {
		// oid and productId are placed in the array in that order, ahead of the listener.
		JniLib1603089280.cV(new Object[]{this, ctx, oid, productId, listener, 841});
	}

	@Override
	public void checkBindReward(Activity ctx, String oid, String productId, SuperRewardListener listener) {
		// Same argument layout as checkAuthReward, with a different code.
		JniLib1603089280.cV(new Object[]{this, ctx, oid, productId, listener, 842});
	}

	public void submitHuaweiPayResult(Context ctx, String oid, String result, String orderStr, String signature, String channelId, Callback<Void> callback) {
		// The six values and the callback are placed in declaration order ahead of the code,
		// making this the longest array the class builds.
		JniLib1603089280.cV(new Object[]{this, ctx, oid, result, orderStr, signature, channelId, callback, 912});
	}

	@Override
	public void requestPermissions(Activity ctx, List<PermissionOps> ops, IMultiplePermissionsRequestCallback callback) {
		// The list of PermissionOps is passed as the same reference; the single-permission form
		// below uses its own callback type and code.
		JniLib1603089280.cV(new Object[]{this, ctx, ops, callback, 906});
	}

	@Override
	public void requestPermission(Activity ctx, PermissionOps ops, IPermissionRequestCallback callback) {
		JniLib1603089280.cV(new Object[]{this, ctx, ops, callback, 905});
	}

	@Override
	public boolean isPermissionGranted(Context ctx, String permission) {
		// The permission name is passed as given, and the answer is unboxed to a boolean from cZ.
		return JniLib1603089280.cZ(new Object[]{this, ctx, permission, 874});
	}

	@Override
	public int getTpUid() {
		// Instance method with no arguments; its int comes from cI.
		return JniLib1603089280.cI(new Object[]{this, 866});
	}

	public boolean isChannelReady(Context ctx) {
		return JniLib1603089280.cZ(new Object[]{this, ctx, 867});
	}

	@Override
	public void loadRewardVideo(Activity ctx, String userId, boolean reward, SuperRewardVideoListener listener) {
		// reward is autoboxed to Boolean in the array.
		JniLib1603089280.cV(new Object[]{this, ctx, userId, reward, listener, 879});
	}

	@Override
	public void showRewardVideo(Activity ctx, String extra, SuperRewardVideoListener listener) {
		JniLib1603089280.cV(new Object[]{this, ctx, extra, listener, 911});
	}

	@Override
	public boolean isRewardVideoLoaded(Context ctx, String ad) {
		// Both the Context and the ad string are passed, and the answer is returned as a boolean.
		return JniLib1603089280.cZ(new Object[]{this, ctx, ad, 875});
	}

	@Override
	public void switchAccount(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 913});
	}

	@Override
	public boolean isHasPlatform() {
		// The isHas methods take no arguments and each report through cZ under a separate code.
		return JniLib1603089280.cZ(new Object[]{this, 870});
	}

	@Override
	public void enterPlatform(Activity ctx) {
		JniLib1603089280.cV(new Object[]{this, ctx, 855});
	}

	@Override
	public boolean isHasShareBoard() {
		return JniLib1603089280.cZ(new Object[]{this, 871});
	}

	@Override
	public void enterShareBoardView(Context ctx, int style, String jsonParmas, SuperShareListener listener) {
		// style is autoboxed; jsonParmas is passed as the raw string without parsing in Java.
		JniLib1603089280.cV(new Object[]{this, ctx, style, jsonParmas, listener, 856});
	}

	@Override
	public void registerShareShake(Context ctx, int timeout, String channelJsonParmas, SuperShareListener listener) {
		// timeout is an int autoboxed to Integer; unregisterShareShake below takes only the
		// Context.
		JniLib1603089280.cV(new Object[]{this, ctx, timeout, channelJsonParmas, listener, 904});
	}

	@Override
	public void unregisterShareShake(Context ctx) {
		JniLib1603089280.cV(new Object[]{this, ctx, 915});
	}

	@Override
	public boolean isHasSwitchAccount() {
		return JniLib1603089280.cZ(new Object[]{this, 872});
	}

	@Override
	public boolean isHasThirdNearbyUser() {
		return JniLib1603089280.cZ(new Object[]{this, 873});
	}

	@Override
	public void entryThirdNearbyUser(Context ctx, SuperNearbyUserListener listener) {
		JniLib1603089280.cV(new Object[]{this, ctx, listener, 857});
	}

	@Override
	public void queryRoleIsBind(Context ctx, SuperRoleBindInfo infolist, SuperQueryRoleBindDataListener listener) {
		// The SuperRoleBindInfo is passed by reference under the name infolist.
		JniLib1603089280.cV(new Object[]{this, ctx, infolist, listener, 903});
	}

	@Override
	public void bindRole(Activity ctx, SuperRoleBindInfo superRoleBindInfo, SuperRoleBindListener listener) {
		JniLib1603089280.cV(new Object[]{this, ctx, superRoleBindInfo, listener, 840});
	}

	@Override
	public void checkBindValid(Activity ctx, SuperRoleBindInfo superRoleBindInfo, SuperCheckBindValidListener superCheckBindValidListener) {
		JniLib1603089280.cV(new Object[]{this, ctx, superRoleBindInfo, superCheckBindValidListener, 843});
	}

	@Override
	public void setQQSharePic(String path) {
		// The path string is handed on unchanged, with no check in Java.
		JniLib1603089280.cV(new Object[]{this, path, 907});
	}

	public Context getContext() {
		// The result is cast to Context, and null passes the cast.
		return (Context) JniLib1603089280.cL(new Object[]{this, 861});
	}

	@Override
	public String getSdkUUID() {
		return (String) JniLib1603089280.cL(new Object[]{this, 865});
	}

	@Override
	public String getAppId(Context context) {
		// Takes a Context, unlike getSdkUUID, which takes none.
		return (String) JniLib1603089280.cL(new Object[]{this, context, 859});
	}

	@Override
	public void setShareContent(String json) {
		JniLib1603089280.cV(new Object[]{this, json, 908});
	}

	@Override
	public void setSharePic(Bitmap bitmap) {
		// The Bitmap reference itself goes into the array; no copy is made in Java.
		JniLib1603089280.cV(new Object[]{this, bitmap, 909});
	}

	@Override
	public int getSDKVersion() {
		// The version comes from cI as an int.
		return JniLib1603089280.cI(new Object[]{this, 864});
	}

	@Override
	public String getOAID(Context context) {
		// Same shape as getAppId, with a different code.
		return (String) JniLib1603089280.cL(new Object[]{this, context, 863});
	}

	@Override
	public void init(Activity activity, InitInfo initInfo, SuperInitListener listener) {
		// Public init; the three private init paths reachable through the bridges each use a
		// different code from this one.
		JniLib1603089280.cV(new Object[]{this, activity, initInfo, listener, 869});
	}

	@Override
	public void login(Activity activity, SuperLoginListener listener) {
		JniLib1603089280.cV(new Object[]{this, activity, listener, 880});
	}

	@Override
	public void logout(Activity activity, SuperLogoutListener listener) {
		JniLib1603089280.cV(new Object[]{this, activity, listener, 881});
	}

	@Override
	public void pay(Activity activity, PayInfo payInfo, SuperPayListener listener) {
		// Public pay entry point; doPay, reached through access$1600, is a separate call with its
		// own code.
		JniLib1603089280.cV(new Object[]{this, activity, payInfo, listener, 901});
	}

	@Override
	public void collectData(Activity activity, CollectInfo collectInfo) {
		JniLib1603089280.cV(new Object[]{this, activity, collectInfo, 845});
	}

	@Override
	public void updateRoleData(Activity activity, CollectInfo collectInfo) {
		// Same argument types as collectData, with a different code.
		JniLib1603089280.cV(new Object[]{this, activity, collectInfo, 916});
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		// onActivityCreated through onActivityStopped cover the ActivityLifecycleCallbacks
		// methods, each passing the Activity and, where present, the Bundle.
		JniLib1603089280.cV(new Object[]{this, activity, bundle, 883});
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 884});
	}

	@Override
	public void onActivityPaused(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 885});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Not part of ActivityLifecycleCallbacks; the two result ints are autoboxed, and the
		// Intent may be null as Android delivers it.
		JniLib1603089280.cV(new Object[]{this, requestCode, resultCode, intent, 886});
	}

	@Override
	public void onActivityResumed(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 887});
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		JniLib1603089280.cV(new Object[]{this, activity, bundle, 888});
	}

	@Override
	public void onActivityStarted(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 889});
	}

	@Override
	public void onActivityStopped(Activity activity) {
		JniLib1603089280.cV(new Object[]{this, activity, 890});
	}

	@Override
	public void onCreate(Context context) {
		// onCreate through onStop take a Context and come from the SDK interface, so the host has
		// to call them itself, unlike the lifecycle callbacks above.
		JniLib1603089280.cV(new Object[]{this, context, 891});
	}

	@Override
	public void onDestroy(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 892});
	}

	@Override
	public void onNewIntent(Context context, Intent intent) {
		JniLib1603089280.cV(new Object[]{this, context, intent, 893});
	}

	@Override
	public void onPause(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 894});
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// The permissions and grantResults arrays are placed in the Object array as references, in
		// the order Android supplies them.
		JniLib1603089280.cV(new Object[]{this, activity, requestCode, permissions, grantResults, 895});
	}

	@Override
	public void onRestart(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 896});
	}

	@Override
	public void onResume(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 897});
	}

	@Override
	public void onStart(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 898});
	}

	@Override
	public void onStop(Context context) {
		JniLib1603089280.cV(new Object[]{this, context, 899});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// hasFocus is autoboxed to Boolean, and no Context or Activity is included in the array.
		JniLib1603089280.cV(new Object[]{this, hasFocus, 900});
	}
}
