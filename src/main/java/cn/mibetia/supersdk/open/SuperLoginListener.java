package cn.mibetia.supersdk.open;

/** 登录结果监听 */
public interface SuperLoginListener {

    void onLoginSuccess(SuperLogin login);

    void onLoginFail(String message);

    void onLoginCancel();

    void onNoticeGameToSwitchAccount();

    void onSwitchAccountSuccess(SuperLogin login);
}
