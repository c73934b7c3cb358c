/*
 * Acts as the public facade of the SDK. Every call is forwarded to the SdkCore singleton, except
 * getSdkVersion and getPacketIdFileName, which return constants from ConfigHolder. init, login and
 * pay hand their work to the ExecutorHolder executor and return at once; the other methods run on
 * the caller's thread. Results reach the game through the listeners passed in.
 */
package com.altario.manager;

import android.app.Activity;
import android.content.Context;

import com.altario.resource.ExecutorHolder;
import com.altario.open.ExitListener;
import com.altario.open.InitListener;
import com.altario.open.LoginListener;
import com.altario.open.PayListener;
import com.altario.open.RewardListener;
import com.altario.open.SimpleCallback;
import com.altario.open.VerifyInfo;
import com.altario.util.Logger;

/**
 * SDK公共入口类 - 对外暴露的统一接口
 * 使用单例模式，双重检查锁定
 */
public class Entrance {

    private static final String TAG = Logger.makeTag("Entrance");

    /**
     * volatile keeps the double-checked lazy creation in getInstance from exposing a partly built
     * object to another thread.
     */
    private static volatile Entrance instance;

    private Entrance() {
    }

    public static Entrance getInstance() {
        if (instance == null) {
            synchronized (Entrance.class) {
                if (instance == null) {
                    instance = new Entrance();
                }
            }
        }
        return instance;
    }

    /**
     * SDK初始化
     *
     * @param ctx        上下文
     * @param appId      应用ID
     * @param appKey     应用Key
     * @param channelId  渠道ID
     * @param serverId   服务器ID
     * @param privateKey 私钥
     * @param isTest     是否为测试环境
     * @param orientation 屏幕方向
     * @param listener   初始化结果监听器
     */
    public void init(final Context ctx,
                     final String appId,
                     final String appKey,
                     final String channelId,
                     final int serverId,
                     final String privateKey,
                     final boolean isTest,
                     final int orientation,
                     final InitListener listener) {
        // 线程池执行，避免阻塞调用线程
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The parameters are final so the Runnable can capture them. The listener is
                // passed through untouched, so any result comes from SdkCore, not from this
                // method.
                SdkCore.getInstance().init(ctx, appId, appKey, channelId, serverId, privateKey, isTest, orientation, listener);
            }
        });
    }

    /**
     * 用户登录
     *
     * @param ctx      上下文
     * @param listener 登录结果监听器
     */
    public void login(final Context ctx,
                      final LoginListener listener) {
        // Returns before login starts; the result arrives only through the listener.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SdkCore.getInstance().login(ctx, listener);
            }
        });
    }

    /**
     * 检查绑定奖励
     */
    public void checkBindReward(final Activity activity, final String type, final String orderId,
                                final String extra, final RewardListener listener) {
        // Unlike init, login and pay, this runs synchronously on the caller's thread.
        SdkCore.getInstance().checkBindReward(activity, type, orderId, extra, listener);
    }

    /**
     * 检查实名认证奖励
     */
    public void checkVerifyReward(final Activity activity, final String type, final String orderId,
                                  final String extra, final RewardListener listener) {
        SdkCore.getInstance().checkVerifyReward(activity, type, orderId, extra, listener);
    }

    /**
     * 获取SDK版本号
     */
    public int getSdkVersion(Context ctx){
        // Returns the compile-time SDK_VERSION_CODE, 564, without calling SdkCore.
        return ConfigHolder.Version.SDK_VERSION_CODE;
    }

    /**
     * 支付
     *
     * @param ctx      上下文
     * @param money    商品金额
     * @param title    商品名称
     * @param desc     商品描述
     * @param extra    扩展字段(透传)
     * @param listener 支付结果监听器
     */
    public void pay(final Context ctx,
                    final int money,
                    final String title,
                    final String desc,
                    final String extra,
                    final PayListener listener) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // SdkCore.pay takes the pass-through extra before the amount and title, with null
                // in the second slot.
                SdkCore.getInstance().pay(ctx, null, extra, money, title, listener);
            }
        });
    }

    /**
     * 采集日志
     */
    public void collectData(final Context ctx,
                     final int type,
                     final String userId,
                     final String level,
                     final String roleName,
                     final String roleId) {
        // roleName is passed before level, the reverse of this method's parameter order, so keep
        // that swap if either signature changes.
        SdkCore.getInstance().collectData(ctx, type, userId, roleName, level, roleId);
    }

    /**
     * 切换账号
     */
    public void switchAccount(final Context ctx) {
        SdkCore.getInstance().switchAccount(ctx);
    }

    /**
     * 进入用户中心
     */
    public void go2UserCenter(final Context ctx){
        SdkCore.getInstance().go2UserCenter(ctx);
    }

    /**
     * 退出游戏
     * @param ctx      上下文
     * @param listener 退出结果监听器
     */
    public void exit(final Context ctx, final ExitListener listener) {
        SdkCore.getInstance().exit(ctx, listener);
    }

    /**
     *  验证
     */
    public void verify(final Context ctx, final SimpleCallback<VerifyInfo> listener) {
        SdkCore.getInstance().verify(ctx, listener);
    }

    /**
     * 获取OAID
     * @param ctx 上下文
     * @return OAID 设备标识符
     */
    public String getOAID(final Context ctx){
        // This is the only forwarding call that returns a value straight from SdkCore.
        return SdkCore.getInstance().getOAID(ctx);
    }

    /**
     * 销毁SDK
     * @param ctx 上下文
     */
    public void destroy(final Context ctx) {
        SdkCore.getInstance().destroy(ctx);
    }

    /**
     * 获取包ID文件名
     */
    public String getPacketIdFileName() {
        // Returns a constant and does not touch SdkCore, so it works before init.
        return ConfigHolder.NetConfig.FILE_NAME_PACKET_ID;
    }

    /**
     * Activity生命周期 - onResume
     * @param activity 当前Activity
     */
    public void onResume(Activity activity) {
        // The lifecycle calls forward the same Activity to SdkCore synchronously.
        SdkCore.getInstance().onResume(activity);
    }

    /**
     * Activity生命周期 - onPause
     * @param activity 当前Activity
     */
    public void onPause(Activity activity) {
        SdkCore.getInstance().onPause(activity);
    }
}
