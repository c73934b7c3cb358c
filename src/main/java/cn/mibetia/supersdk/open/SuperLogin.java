package cn.mibetia.supersdk.open;

/** 登录结果 */
public class SuperLogin {
    private boolean tourist;

    public boolean isTourist() {
        return tourist;
    }
}
