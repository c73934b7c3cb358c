package com.altario.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 初始化接口(400008)返回的服务器配置: 各协议地址、密钥、开关、页面地址和文案
 */
public class InitData implements Serializable {

    // 各协议的服务器地址, 见ApiConfig.getDataByCode
    private String accountTip;
    private String commonTip;
    private String tokenTip;
    private String inputTip;
    private String serviceTip;
    // 本地账号和H5参数的加密密钥
    private String encryptKey;
    private int autoRegisterFlag;
    private int exitConfirmFlag;
    private int floatStatus;
    private int noticeType;
    private int noticeDailyLimit;
    private String noticeUrl;
    private int registerType;
    private int updateType;
    private int forceUpdate;
    private String updateUrl;
    private String updateContent;
    private int uploadLogsFlag;
    private int reportMode;
    private int reportType;
    private boolean voucherEnabled;
    private boolean syncEnabled;
    private boolean agreementChecked;
    private String packetListId;
    private String verifyIdTip;
    private String registerTitle;
    private String accountRegisterText;
    private String quickRegisterText;
    private String syncUrl;
    private String msgUrl;
    private String helpUrl;
    private String webUrl;
    private String userAgreementUrl;
    private String findPswUrl;

    public static InitData fromJson(JSONObject obj) {
        InitData data = new InitData();
        data.accountTip = obj.optString("accounturl");
        data.commonTip = obj.optString("commonurl");
        data.tokenTip = obj.optString("tokenurl");
        data.inputTip = obj.optString("reporturl");
        data.serviceTip = obj.optString("payurl");
        data.encryptKey = obj.optString("encryptkey");
        data.autoRegisterFlag = obj.optInt("autoregister");
        data.exitConfirmFlag = obj.optInt("exitconfirm");
        data.floatStatus = obj.optInt("floatstatus");
        data.noticeType = obj.optInt("noticetype");
        data.noticeDailyLimit = obj.optInt("noticelimit");
        data.noticeUrl = obj.optString("noticeurl");
        data.registerType = obj.optInt("registertype");
        data.updateType = obj.optInt("updatetype");
        data.forceUpdate = obj.optInt("forceupdate");
        data.updateUrl = obj.optString("updateurl");
        data.updateContent = obj.optString("updatecontent");
        data.uploadLogsFlag = obj.optInt("uploadlogs");
        data.reportMode = obj.optInt("reportmode");
        data.reportType = obj.optInt("reporttype");
        data.voucherEnabled = obj.optInt("voucher") == 1;
        data.syncEnabled = obj.optInt("sync") == 1;
        data.agreementChecked = obj.optInt("agreementchecked") == 1;
        data.packetListId = obj.optString("packetlistid");
        data.verifyIdTip = obj.optString("verifyidtip");
        data.registerTitle = obj.optString("registertitle");
        data.accountRegisterText = obj.optString("accountregistertext");
        data.quickRegisterText = obj.optString("quickregistertext");
        data.syncUrl = obj.optString("syncurl");
        data.msgUrl = obj.optString("msgurl");
        data.helpUrl = obj.optString("helpurl");
        data.webUrl = obj.optString("weburl");
        data.userAgreementUrl = obj.optString("agreementurl");
        data.findPswUrl = obj.optString("findpswurl");
        return data;
    }

    public String getAccountTip() {
        return accountTip;
    }

    public String getCommonTip() {
        return commonTip;
    }

    public String getTokenTip() {
        return tokenTip;
    }

    public String getInputTip() {
        return inputTip;
    }

    public String getServiceTip() {
        return serviceTip;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getCipherKey() {
        return encryptKey;
    }

    public int getAutoRegisterFlag() {
        return autoRegisterFlag;
    }

    public int getExitConfirmFlag() {
        return exitConfirmFlag;
    }

    public int getFloatStatus() {
        return floatStatus;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getNoticeDailyLimit() {
        return noticeDailyLimit;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getRegisterType() {
        return registerType;
    }

    public int getRegisterMode() {
        return registerType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getDownloadUrl() {
        return updateUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getUploadLogsFlag() {
        return uploadLogsFlag;
    }

    public int getReportMode() {
        return reportMode;
    }

    public int getReportType() {
        return reportType;
    }

    public boolean isVoucherEnabled() {
        return voucherEnabled;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isAgreementChecked() {
        return agreementChecked;
    }

    public String getPacketListId() {
        return packetListId;
    }

    public String getVerifyIdTip() {
        return verifyIdTip;
    }

    public String getRegisterTitle() {
        return registerTitle;
    }

    public String getAccountRegisterText() {
        return accountRegisterText;
    }

    public String getQuickRegisterText() {
        return quickRegisterText;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public String getFindPswUrl() {
        return findPswUrl;
    }
}
