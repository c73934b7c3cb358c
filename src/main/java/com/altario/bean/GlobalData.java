package com.altario.bean;

import java.io.Serializable;

/**
 * SDK运行期的核心数据: 游戏参数、SDK信息、初始化数据和当前用户, 由ConfigManager持久化
 */
public class GlobalData implements Serializable {

    private String appId;
    private String signKey;
    private String packetId;
    private String superAppId;
    private int channelId;
    private boolean enableFcm;
    private boolean debugMode;
    private String customData;
    private boolean initFlag;
    private boolean verifyMode;
    private boolean floatHidden;
    private boolean floatClicked;
    private boolean loginRequired;
    private SdkInfo sdkInfo;
    // 初始化接口返回的服务器配置
    private InitData initData;
    // 当前登录的用户, 未登录时为空用户
    private UserData user = new UserData();

    public String getAppId() {
        return appId;
    }

    public String getGameId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getAppKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getPackageId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getSuperAppId() {
        return superAppId;
    }

    public void setSuperAppId(String superAppId) {
        this.superAppId = superAppId;
    }

    public int getChannel() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isFcmEnabled() {
        return enableFcm;
    }

    public void setEnableFcm(boolean enableFcm) {
        this.enableFcm = enableFcm;
    }

    public boolean isDebug() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public boolean isInitSuccess() {
        return initFlag;
    }

    public void setInitFlag(boolean initFlag) {
        this.initFlag = initFlag;
    }

    public boolean isSdkMode() {
        return verifyMode;
    }

    public void setVerifyMode(boolean verifyMode) {
        this.verifyMode = verifyMode;
    }

    public boolean isFloatHidden() {
        return floatHidden;
    }

    public void setFloatHidden(boolean floatHidden) {
        this.floatHidden = floatHidden;
    }

    public void setFloatClicked(boolean floatClicked) {
        this.floatClicked = floatClicked;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public SdkInfo getVersionInfo() {
        return sdkInfo;
    }

    public SdkInfo getApp() {
        return sdkInfo;
    }

    public SdkInfo getAppInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public InitData getInitData() {
        return initData;
    }

    public InitData getConfig() {
        return initData;
    }

    public InitData getSdkConfig() {
        return initData;
    }

    public InitData getLoginConfig() {
        return initData;
    }

    /** 各协议的服务器地址, 见ApiConfig.getDataByCode */
    public InitData getTips() {
        return initData;
    }

    public String getAccountTip() {
        return initData == null ? null : initData.getAccountTip();
    }

    public void setInitData(InitData initData) {
        this.initData = initData;
    }

    public UserData getUser() {
        return user;
    }

    public UserData getUserData() {
        return user;
    }

    public UserData getLoginInfo() {
        return user;
    }

    public void updateUser(UserData user) {
        this.user = user;
    }
}
