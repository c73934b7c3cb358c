/*
 * Holds SDK session state as a singleton: a GlobalData field plus accessors for init data, user
 * data, open id and the logged-in and initialized flags, each taking a Context. Every method packs
 * this, its arguments and a trailing integer into an Object array for JniLib1603089280 and casts
 * the returned object where one is expected. getGlobalData, getInitData, getUserData,
 * restoreSession, reset and clearData are synchronized on the instance, so calls among them never
 * overlap; setLoggedIn, getOpenId, init, isInitialized, isLoggedIn and save are not synchronized.
 */
package cn.mibetia.supersdk.core;

import android.content.Context;

import cn.mibetia.supersdk.bean.GlobalData;
import cn.mibetia.supersdk.bean.InitData;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1603089280;

public class DataManager {
    private static DataManager instance;
    private static final String TAG = LogUtil.makeLogTag("DataManager");
    private static final byte[] lock;
    private GlobalData globalData;

    static {
        // A zero-length array holds no bytes, so only its identity as an object can matter.
        lock = new byte[0];
    }

    private DataManager() {
    }

    public static DataManager getInstance() {
        // Cast of the cL result; a non-DataManager value would throw ClassCastException.
        return (DataManager) JniLib1603089280.cL(new Object[]{967});
    }

    private GlobalData loadGlobalData(Context context) {
        return (GlobalData) JniLib1603089280.cL(new Object[]{this, context, 968});
    }

    /**
     * Private and synchronized, so it can only be reached from within this class and waits for any
     * other synchronized call on the instance.
     */
    private synchronized void restoreSession(Context context) {
        JniLib1603089280.cV(new Object[]{this, context, 969});
    }

    public void setLoggedIn(Context context, boolean loggedIn) {
        JniLib1603089280.cV(new Object[]{this, context, loggedIn, 956});
    }

    public String getOpenId(Context context) {
        return (String) JniLib1603089280.cL(new Object[]{this, context, 957});
    }

    public void init(Context context) {
        JniLib1603089280.cV(new Object[]{this, context, 958});
    }

    public synchronized GlobalData getGlobalData(Context context) {
        return (GlobalData) JniLib1603089280.cL(new Object[]{this, context, 959});
    }

    public synchronized InitData getInitData(Context context) {
        return (InitData) JniLib1603089280.cL(new Object[]{this, context, 960});
    }

    public synchronized UserData getUserData(Context context) {
        return (UserData) JniLib1603089280.cL(new Object[]{this, context, 961});
    }

    /**
     * Package-private, so only classes in this package can call it.
     */
    synchronized void reset(Context context) {
        JniLib1603089280.cV(new Object[]{this, context, 962});
    }

    public boolean isInitialized(Context context) {
        // cZ returns a primitive boolean, so no cast or unboxing is needed.
        return JniLib1603089280.cZ(new Object[]{this, context, 963});
    }

    public boolean isLoggedIn(Context context) {
        return JniLib1603089280.cZ(new Object[]{this, context, 964});
    }

    public void save(Context context) {
        JniLib1603089280.cV(new Object[]{this, context, 965});
    }

    public synchronized void clearData(Context context) {
        JniLib1603089280.cV(new Object[]{this, context, 966});
    }
}
