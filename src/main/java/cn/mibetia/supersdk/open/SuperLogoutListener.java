package cn.mibetia.supersdk.open;

/** 退出监听 */
public interface SuperLogoutListener {

    void onGameExit();

    void onGamePopExitDialog();
}
