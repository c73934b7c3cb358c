/*
 * Contract that each channel adapter implements so the SDK can drive a channel's own SDK through
 * one set of calls. Init, login, pay and logout return nothing and report their outcome through
 * the listener they are given. Boolean queries such as isHasPlatform, isHasSwitchAccount and
 * enableReward let a caller check for a feature before calling the method that uses it. The
 * lifecycle hooks take the host activity's events, and the commonApi methods carry untyped varargs
 * for calls that have no fixed shape.
 */
package cn.mibetia.supersdk.e;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.mibetia.supersdk.open.BonusConfig;
import cn.mibetia.supersdk.open.Callback;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SimpleCallback;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperNearbyUserListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperRewardListener;
import cn.mibetia.supersdk.open.SuperShareListener;

public interface ChannelApi {
    /**
     * 初始化
     *
     * @param context  context对象
     * @param initInfo 初始化参数
     * @param listener 初始化结果接口
     */
    void init(Activity context, InitInfo initInfo, SuperInitListener listener);

    /**
     * 登录接口
     *
     * @param context  context对象
     * @param listener 登录回调接口
     */
    void login(Activity context, SuperLoginListener listener);
    /**
     * 支付接口
     */
    void pay(Activity context, PayInfo info, SuperPayListener listener);
    /**
     * 角色数据上报
     */
    void collectData(Activity context, CollectInfo info);


    /**
     * 退出登录
     */
    void logout(Activity context, SuperLogoutListener listener);
    /**
     * 退出SDK
     */
    void exit(Activity context);
    /**
     * 进入中心页面
     */
    void enterPlatform(Activity context);
    /**
     * 是否有中心页面
     */
    boolean isHasPlatform();
    /**
     * 切换账号
     *
     * @see #isHasSwitchAccount()
     */
    void switchAccount(Activity context);
    /**
     * 是否支持切换账号功能
     *
     * @return true-支持切换账号 false-不支持切换账号功能
     */
    boolean isHasSwitchAccount();
    /**
     * 调用sdk实名校验
     *
     * @param appid     渠道参数
     * @param token     渠道参数
     */
    void checkAuthReward(Activity activity, String appid, String token, final SuperRewardListener listener);
    /**
     * 调用sdk绑定手机
     *
     * @param appid     渠道参数
     * @param token     渠道参数
     */
    void checkBindReward(final Activity activity, String appid, String token, final SuperRewardListener listener);

    /**
     * 积分墙
     */
    void showBonusPoints(final Activity context, BonusConfig config);

    /**
     * 是否支持积分墙
     */
    boolean enableReward(Context context);

    /**
     * 打开分享面板
     */
    @Deprecated
    void enterShareBoardView(Context context, int shareType, String shareMsg, SuperShareListener listener);

    /**
     * 注册摇一摇分享功能
     */
    @Deprecated
    void registerShareShake(Context context, int shareType, String shareMsg, SuperShareListener listener);

    /**
     * 进入第三方附近的人
     */
    @Deprecated
    void entryThirdNearbyUser(Context context, SuperNearbyUserListener listener);

    /**
     * 是否有分享面板
     */
    @Deprecated
    boolean isHasShareBoard();

    /**
     * 是否有第三方附近的人功能
     */
    @Deprecated
    boolean isHasThirdNearbyUser();

    /**
     * 设置分享图片
     */
    void setSharePic(Bitmap data);

    /**
     * 设置QQ分享picurl
     */
    void setQQSharePic(String data);
    /**
     * 设置分享content
     */
    void setShareContent(String data);

    /**
     * 注销摇一摇分享功能
     */
    @Deprecated
    void unregisterShareShake(Context context);

    /**
     * 提交角色数据
     */
    @Deprecated
    void updateRoleData(Activity context, CollectInfo info);

    //activity同步生命周期方法
    void onCreate(Context context);

    /**
     * The lifecycle hooks receive a plain Context rather than an Activity, so an implementation
     * gets only what Context offers unless the caller passes an activity.
     */
    void onRestart(Context context);

    /**
     * Each hook here matches the Activity callback of the same name, and the host is expected to
     * forward its own callbacks to it.
     */
    void onStart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    /**
     * Takes the same arguments as Activity.onActivityResult but no Context. The requestCode tells
     * which earlier startActivityForResult call this result answers.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 同步activity的窗口焦点变化
     */
    void onWindowFocusChanged(boolean hasFocus);

    /**
     * The arguments match Activity.onRequestPermissionsResult, where permissions and grantResults
     * are parallel arrays of equal length.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Receives the Intent that Activity.onNewIntent delivers when an activity that is already
     * running is started again.
     */
    void onNewIntent(Context context, Intent intent);

    //api 扩展方法，一般把无固定形式的接口，放到这几个方法里
    void commonApi1(Object... params);

    /**
     * Like commonApi1, it takes any number of arguments of any type, so the caller and the
     * implementation must agree on their order and types.
     */
    void commonApi2(Object... params);

    /**
     * Returns an untyped Object, so the caller must cast it to the type the implementation
     * produces for the given params.
     */
    Object commonApi3(Context context, Object... params);
    /**
     * Has the same shape as commonApi3 and is kept as a separate entry point for a different call.
     */
    Object commonApi5(Context context, Object... params);

    /**
     * Sends its result through the SimpleCallback instead of a return value, which suits work that
     * finishes later.
     */
    void commonApi4(Context context, SimpleCallback callback, Object... params);

    /**
     * Same pattern as commonApi4, but it reports through the Callback type.
     */
    void commonApi6(Context context, Callback callback, Object... params);

}
