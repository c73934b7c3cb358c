/*
 * Loads SDK switches from stored preferences into a process-wide singleton on the first load call
 * and returns that same object on every later call. Preference changes made after the first load
 * are not seen. The getters only read the loaded fields.
 */
package com.altario.manager;

import android.content.Context;

import com.altario.resource.SdkContext;
import com.altario.util.Logger;
import com.altario.util.PrefUtils;

public class SDKConfigs {

    private static SDKConfigs instance;
    private static final String TAG = Logger.makeTag("SDKConfigs");

    private String orientation; //游戏屏幕方向
    private String mainActivityName;//主Activity名称
    private boolean showInitLoading;//init()时是否显示loading框,默认不显示
    private boolean checkMsgAsync;//checkMsg()是以阻塞方式进行，还是异步
    private boolean enableFloatHWAcceleration;//是否开启悬浮窗口的硬件加速
    private boolean requestInitPermission;//init()时是否检查必要的系统权限并申请
    private boolean requestReadPhoneState;//申请权限时是否包含READ_PHONE_STATE
    private boolean clearWhenExit;//调用退出后 是否清空UserData数据,true执行此操作
    private boolean fetchIdByReflection;//是否通过反射获取R资源文件
    private boolean enableAutoRegister;//启用自动注册


    private SDKConfigs() {
    }

    public String getOrientation() {
        return orientation;
    }

    public String getMainActivityName() {
        return mainActivityName;
    }

    public boolean isShowInitLoading() {
        return showInitLoading;
    }

    public boolean isCheckMsgAsync() {
        return checkMsgAsync;
    }

    public boolean isEnableFloatHWAcceleration() {
        return enableFloatHWAcceleration;
    }

    public boolean isRequestInitPermission() {
        return requestInitPermission;
    }

    public boolean isRequestReadPhoneState() {
        return requestReadPhoneState;
    }

    public boolean isClearWhenExit() {
        return clearWhenExit;
    }

    public boolean isFetchIdByReflection() {
        return fetchIdByReflection;
    }

    public boolean isEnableAutoRegister() {
        return enableAutoRegister;
    }

    @Override
    public String toString() {
        // Lists every loaded field; load writes it to the debug log after the first read.
        return "SDKConfigs{" +
                "orientation='" + orientation + '\'' +
                ", mainActivityName='" + mainActivityName + '\'' +
                ", showInitLoading=" + showInitLoading +
                ", checkMsgAsync=" + checkMsgAsync +
                ", enableFloatHWAcceleration=" + enableFloatHWAcceleration +
                ", requestInitPermission=" + requestInitPermission +
                ", requestReadPhoneState=" + requestReadPhoneState +
                ", clearWhenExit=" + clearWhenExit +
                ", fetchIdByReflection=" + fetchIdByReflection +
                ", enableAutoRegister=" + enableAutoRegister +
                '}';
    }

    /**
     * Preferences are read through SdkContext.getContext(), so SdkContext must already hold a
     * context before the first call.
     */
    public static synchronized SDKConfigs load(Context context) {
        if (instance == null) {
            synchronized (SDKConfigs.class) {
                if (instance == null) {
                    instance = new SDKConfigs();
                }
            }
            // The fields are filled only on the call that creates the instance; every later call
            // returns the stored values without reading preferences again.
            Context ctx = SdkContext.getContext();
            instance.orientation = PrefUtils.getString(ctx, ConfigHolder.FlagKeys.SCREEN_ORIENTATION_KEY);
            instance.mainActivityName = PrefUtils.getString(ctx, ConfigHolder.FlagKeys.MAIN_ACTIVITY_NAME);
            // When a key is missing, showInitLoading and enableAutoRegister default to false;
            // checkMsgAsync, requestInitPermission, requestReadPhoneState, clearWhenExit and
            // fetchIdByReflection default to true.
            instance.showInitLoading = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.SHOW_INITLOADING, false);
            instance.checkMsgAsync = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.CHECK_MESSAGE, true);
            // Stored as an int rather than a boolean: only a value of 1 enables acceleration, and
            // a missing key counts as 1, so a stored 0 is needed to turn it off.
            instance.enableFloatHWAcceleration = PrefUtils.getInt(ctx, ConfigHolder.FlagKeys.FLOAT_HW_STATUS, 1) == 1;
            instance.requestInitPermission = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.INIT_PERMISSION, true);
            instance.requestReadPhoneState = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.READ_PHONE_STATE, true);
            instance.clearWhenExit = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.CLEAR_WHEN_EXIT, true);
            instance.fetchIdByReflection = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.FETCH_ID_REFLECTION, true);
            instance.enableAutoRegister = PrefUtils.getBoolean(ctx, ConfigHolder.FlagKeys.AUTO_REGISTER_KEY, false);

            Logger.debug(TAG, "SDKConfigs: " + instance.toString());
        }

        return instance;
    }


}
