package com.altario.open;

/** 实名认证信息 */
public class VerifyInfo {

    private final String openId;
    private final String birthday;
    private final boolean auth;

    public VerifyInfo(String openId, String birthday, boolean auth) {
        this.openId = openId;
        this.birthday = birthday;
        this.auth = auth;
    }

    @Override
    public String toString() {
        return "VerifyInfo{" +
                "openId='" + openId + '\'' +
                ", birthday='" + birthday + '\'' +
                ", auth=" + auth +
                '}';
    }
}
