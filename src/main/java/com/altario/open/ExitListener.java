package com.altario.open;

/** 退出监听 */
public interface ExitListener {
    /** SDK不显示退出界面, 由游戏自行退出 */
    void exitByCp();

    /** 玩家已在SDK的退出界面确认退出 */
    void exitBySDK();
}
