package com.altario.open;

/** 登录结果监听 */
public interface LoginListener {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    /** 注销或切换账号 */
    void onLogout();
}
