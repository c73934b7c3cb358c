package com.altario.bean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.altario.resource.SdkContext;
import com.altario.util.Logger;

import java.io.Serializable;

/**
 * SDK和宿主应用的版本信息
 */
public class SdkInfo implements Serializable {

    private static final String TAG = Logger.createTag("SdkInfo");

    private String deviceModel;
    private String osVersion;
    private int sdkVersionCode;
    private String sdkVersionName;
    private int minSdkVersion;
    private int targetSdkVersion;
    private String channel;
    private String packageName;
    private String appName;
    private String appVersionName;
    private int appVersionCode;

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getHostVersionCode() {
        return sdkVersionCode;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public int getHostSubVersionCode() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setTargetSdkVersion(int targetSdkVersion) {
        this.targetSdkVersion = targetSdkVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getName() {
        return packageName;
    }

    // 错误日志目录名, 与CrashHandler写日志的目录一致
    public String getDirName() {
        return packageName;
    }

    /** 同时读取宿主应用的名称和版本 */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
        try {
            PackageManager pm = SdkContext.getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            appName = String.valueOf(info.applicationInfo.loadLabel(pm));
            appVersionName = info.versionName;
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "setPackageName: ", e);
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getVersion() {
        return appVersionName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }
}
