package com.altario;

import android.app.Activity;
import android.view.View;

import com.altario.example.HostActivity;
import com.altario.example.SdkStart;
import com.altario.floating.FloatManager;
import com.altario.manager.ConfigHolder;
import com.altario.manager.ConfigManager;
import com.altario.manager.SdkCore;

import java.io.File;

/** 登录测试共用的步骤：按 SdkStart 的写法，一次走多步 */
public class LoginFlows {
    /** 实名认证页填好并提交 */
    public static final String VERIFY = "type:my_name_et=张三;type:my_id_et=110101199001011234;click:my_submit_btn";

    /** 从注册页账号注册，跳过绑定手机并实名认证 */
    public static String accountRegister(String name, String psw) {
        return "click:my_account_register_btn;type:my_account_et=" + name + ";type:my_password_et=" + psw
                + ";click:my_submit_btn;tap:跳过;" + VERIFY;
    }

    /** 从注册页手机注册，设置密码并实名认证 */
    public static String phoneRegister(String phone, String psw) {
        return "type:my_phone_et=" + phone + ";click:my_code_btn;code:my_code_et=" + phone
                + ";click:my_submit_btn;type:my_password_et=" + psw + ";click:my_submit_btn;" + VERIFY;
    }

    /**
     * 像新装的手机：删掉 SDK 存的账号和游客记录（路径在第一次用到时定下，测试之间会留下），
     * 并放弃上个测试没走完的登录（SDK 的单例在测试之间留下，登录超时靠的主线程消息却被清掉），
     * 收起上个测试的悬浮球和登录状态（不然新游戏一回到前台就按旧的登录状态再建一个悬浮球）
     */
    public static void freshDevice() {
        deleteStorage();
        // 上个测试可能换了个还没初始化的 SDK 单例，它没有可取消的登录
        if (SdkStart.host != null && com.altario.manager.ConfigManager.getInstance().getGlobalData(SdkStart.host).getConfig() != null) {
            SdkCore.getInstance().cancelLogin();
        }
        if (SdkStart.host != null) {
            FloatManager.getInstance().destroy();
            SdkCore.getInstance().resetFloat();
            ConfigManager.getInstance().clearUserData(SdkStart.host);
        }
    }

    /** 删掉 SDK 存在应用私有目录的账号和存在外部存储的游客记录 */
    public static void deleteStorage() {
        delete(new File(ConfigHolder.StoragePaths.STORAGE_DIR));
        delete(new File(ConfigHolder.StoragePaths.ROOT_DIR));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
            children[i].delete();
        }
    }

    public static void steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            SdkStart.step(step);
        }
    }

    /** 当前界面上的控件，看不见的也算 */
    public static <T extends View> T find(String name) {
        Activity act = SdkStart.top();
        return act.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
    }

    /** 示例游戏收到的最后一个结果 */
    public static String last() {
        return HostActivity.results.get(HostActivity.results.size() - 1);
    }
}
