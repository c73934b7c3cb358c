package com.altario.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 登录接口返回的用户数据
 */
public class UserData implements Serializable {

    private long userId;
    private String username;
    // 登录会话, 请求时作为sessionid, 也用于令牌登录
    private String token;
    private String openId;
    private String nickname;
    private String phone;
    private boolean phoneBound;
    private boolean auth;
    private String birthday;
    private boolean tourist;
    private int bindType;
    private int realBindType;
    private int verifyType;
    private boolean needValidate;
    private String signKey;
    private String accountCode;
    private String bbsId;
    private boolean floatTipClosed;
    private int messageCount;
    private int voucherCount;

    public static UserData fromJson(JSONObject obj) {
        UserData user = new UserData();
        user.userId = obj.optLong("userid");
        user.username = obj.optString("username");
        user.token = obj.optString("token");
        user.openId = obj.optString("openid");
        user.nickname = obj.optString("nickname");
        user.phone = obj.optString("phone");
        user.phoneBound = user.phone.length() > 0;
        user.auth = obj.optInt("auth") == 1;
        user.birthday = obj.optString("birthday");
        user.tourist = obj.optInt("tourist") == 1;
        user.bindType = obj.optInt("bindtype");
        user.realBindType = obj.optInt("realbindtype");
        user.verifyType = obj.optInt("verifytype");
        user.needValidate = obj.optInt("needvalidate") == 1;
        user.signKey = obj.optString("signkey");
        user.accountCode = obj.optString("accountcode");
        user.bbsId = obj.optString("bbsid");
        user.floatTipClosed = obj.optInt("floattipclosed") == 1;
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public long getUid() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    public boolean isBindPhone() {
        return phoneBound;
    }

    public boolean isBinding() {
        return phoneBound;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public void setBindState(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isTourist() {
        return tourist;
    }

    public void setTourist(boolean tourist) {
        this.tourist = tourist;
    }

    public int getBindType() {
        return bindType;
    }

    public int getRealBindType() {
        return realBindType;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public boolean isNeedValidate() {
        return needValidate;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getBbsId() {
        return bbsId;
    }

    public boolean isFloatTipClosed() {
        return floatTipClosed;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setUnreadMsgCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }
}
