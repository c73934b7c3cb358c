package cn.mibetia.supersdk.channel.open;

import cn.mibetia.supersdk.open.SuperLogin;

/** 联合登录监听 */
public interface SuperUnionLoginListener {

    void onSuccess(SuperLogin login);

    void onFail(String message);
}
