/*
 * Keeps one in-memory GlobalData holding the init data, the user data and global flags, loaded
 * lazily from PrefsHelper under the CORE_DATA key. Every accessor goes through getCache, which
 * restores the object if needed, so a read gets either the stored or a fresh object. Writers
 * change that object and then call saveCache to persist it. Synchronized methods lock the manager,
 * and cache access also takes LOCK.
 */
package com.altario.manager;

import android.content.Context;
import android.text.TextUtils;

import com.altario.bean.GlobalData;
import com.altario.bean.InitData;
import com.altario.bean.UserData;
import com.altario.resource.PrefsHelper;
import com.altario.resource.SdkContext;
import com.altario.util.Logger;

/**
 * SDK核心配置管理器
 * 负责统一管理游戏参数、用户信息和全局数据的存取
 */
public class ConfigManager {

    /** 日志标签 */
    private static final String TAG = Logger.makeTag("DataManager");
    /** 同步锁 */
    private static final byte[] LOCK = new byte[0];
    /** 单例实例 */
    private static ConfigManager instance;

    /** 核心数据缓存 */
    private GlobalData data;

    private ConfigManager() {
    }

    /** 获取单例实例 */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Wipes stored and in-memory data, reloads through getCache and sets the verify mode on the
     * reloaded object. Nothing is saved here, so the mode persists only once a later call runs
     * saveCache.
     */
    public void resetConfig(Context ctx, boolean isVerifyMode){
        clearCache(ctx);
        GlobalData data = getCache(ctx);
        data.setVerifyMode(isVerifyMode);
    }

    /**
     * 获取当前完整核心数据
     */
    public synchronized GlobalData getGlobalData(Context ctx) {
        return getCache(ctx);
    }

    /**
     * 获取SDK初始化数据
     */
    public synchronized InitData getInitData(Context ctx) {
        return getCache(ctx).getInitData();
    }

    /**
     * 获取用户登录数据
     */
    public synchronized UserData getUserData(Context ctx) {
        return getCache(ctx).getUserData();
    }

    public boolean isSyncEnabled(Context ctx) {
        return getInitData(ctx).isSyncEnabled();
    }

    /** 清除登录用户并保存 */
    public synchronized void clearUserData(Context ctx) {
        getCache(ctx).updateUser(new UserData());
        saveCache(ctx);
    }

    public void setInitialized(Context ctx, boolean initialized) {
        getCache(ctx).setInitFlag(initialized);
        saveCache(ctx);
    }

    /**
     * 清除游戏参数并保存
     */
    public synchronized void clearInitData(Context ctx) {
        getCache(ctx).setInitData(null);
        saveCache(ctx);
    }

    /**
     * 判断SDK是否已完成初始化(已获取游戏参数)
     */
    public boolean isInitReady(Context ctx) {
        // Returns false after clearInitData, since the init data is then null, even when the
        // success flag is still set.
        GlobalData data = getCache(ctx);
        return data.getInitData() != null && data.isInitSuccess();
    }

    /** 设置标志并写入本地配置 */
    public void setFlagAndSave(Context ctx, boolean flag){
        getCache(ctx).setFloatHidden(flag);
        saveCache(ctx);
    }

    /**
     * 判断用户是否已登录(有有效UID且Token存在)
     */
    public boolean isLoggedIn(Context ctx) {
        UserData userData = getUserData(ctx);
        // Needs both a non-zero uid and a non-empty token; either one alone counts as logged out.
        return userData != null && userData.getUid() != 0L && !TextUtils.isEmpty(userData.getToken());
    }

    private GlobalData getCache(Context ctx) {
        synchronized (LOCK) {
            restoreCache(ctx);
            return data;
        }
    }

    /**
     * 从持久化存储恢复核心数据
     */
    public void restoreCache(Context ctx) {
        // Loads only while data is null. The stored object is read through the SDK context from
        // SdkContext rather than ctx, and an absent entry yields a fresh GlobalData.
        if (data == null) {
            synchronized (LOCK) {
                Logger.v(TAG, "checkCache restore");
                if (data == null) {
                    data = (GlobalData) PrefsHelper.getInstance(SdkContext.getContext()).getObject(ConfigHolder.StorageKeys.CORE_DATA);
                    if (data == null) {
                        Logger.v(TAG, "checkCache no data");
                        data = new GlobalData();
                    }
                }
            }
        }
    }

    /**
     * 将内存中的核心数据持久化到本地存储
     */
    public synchronized void saveCache(Context ctx) {
        synchronized (LOCK) {
            // Writes the whole in-memory object, including every change made to it since the last
            // save.
            PrefsHelper.getInstance(ctx).putObject(ConfigHolder.StorageKeys.CORE_DATA, data);
        }
    }

    /**
     * 清理所有配置数据(包括核心数据、服务器数据和订单数据)
     */
    private synchronized void clearCache(Context ctx) {
        Logger.d(TAG, "clear() called");

        synchronized (LOCK) {
            PrefsHelper.getInstance(ctx).putString(ConfigHolder.StorageKeys.CORE_DATA, "");
            PrefsHelper.getInstance(ctx).putString(ConfigHolder.StorageKeys.SERVER_DATA, "");
            PrefsHelper.getInstance(ctx).putString(ConfigHolder.StorageKeys.ORDER, "");
            // Setting data to null makes the next getCache reload from storage.
            data = null;
        }
    }
}
