package com.altario.open;

/** 登录成功后交给游戏的用户信息 */
public class UserInfo {

    private final String openId;
    private final String username;
    private final String token;
    private final int accountState;
    private final boolean auth;
    private final String birthday;
    private final boolean tourist;

    public UserInfo(String openId, String username, String token, int accountState, boolean auth,
                    String birthday, boolean tourist) {
        this.openId = openId;
        this.username = username;
        this.token = token;
        this.accountState = accountState;
        this.auth = auth;
        this.birthday = birthday;
        this.tourist = tourist;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public int getAccountState() {
        return accountState;
    }

    public boolean isAuth() {
        return auth;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isTourist() {
        return tourist;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "openId='" + openId + '\'' +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", accountState=" + accountState +
                ", auth=" + auth +
                ", birthday='" + birthday + '\'' +
                ", tourist=" + tourist +
                '}';
    }
}
