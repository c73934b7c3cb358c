package com.altario.activity;

import static com.altario.LoginFlows.accountRegister;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.altario.example.SdkStart;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /**
     * 示例游戏登录：注册账号 name（密码 pass1234），跳过绑定手机，实名认证。
     * 先像新手机一样删掉外部存储里的账号记录，并收起上个测试留下的悬浮球、登录状态和没走完的登录（SDK 的单例在测试之间留下）
     */
    public static void login(String name) throws Exception {
        login("show", name);
        if (SdkStart.top() instanceof NoticeActivity) { // 别的测试发的消息，读过关掉
            SdkStart.step("click:my_tips_btn");
        }
    }

    /** 先走 first 里的步骤（如发消息），再登录 */
    public static void login(String first, String name) throws Exception {
        com.altario.LoginFlows.freshDevice();
        SdkStart.run(first + ";login;" + accountRegister(name, "pass1234"));
    }

    public static String text(String viewName) {
        return ((TextView) SdkStart.view(viewName)).getText().toString();
    }

    @Test
    public void opensWithTheAccountFromTheServer() throws Exception {
        login("center01");
        SdkStart.server.addVoucher("center01", 500);
        SdkStart.step("center");
        assertTrue(SdkStart.top() instanceof UserCenterActivity);
        assertEquals("center01", text("my_account_tv"));
        assertEquals("未绑定手机", text("my_phone_tv"));
        assertEquals("1", text("my_voucher_count_tv"));
    }

    @Test
    public void changesPasswordThenBindsAndUnbindsPhone() throws Exception {
        login("center02");
        steps("center;click:my_change_psw_btn;type:my_old_et=pass1234;type:my_new_et=newpass1;type:my_confirm_et=newpass1"
                + ";click:my_submit_btn");
        assertTrue(SdkStart.show().contains("dialog:[密码修改成功]"));
        steps("dialog:确定;click:my_bind_btn;type:my_phone_et=13900000002;click:my_code_btn;code:my_code_et=13900000002"
                + ";click:my_submit_btn");
        assertTrue(SdkStart.show().contains("[账号center02已绑定手机13900000002]"));
        SdkStart.step("dialog:知道了");
        assertEquals("1390***0002", text("my_phone_tv"));
        steps("click:my_bind_btn;click:my_unbind_btn;dialog:解绑;click:my_code_btn;code:my_code_et=13900000002;click:my_submit_btn");
        assertTrue(SdkStart.show().contains("确定("));
        SdkStart.step("click:my_submit_btn");
        assertEquals("未绑定手机", text("my_phone_tv"));
    }

    @Test
    public void mistakesShowTheirMessages() throws Exception {
        login("center03");
        steps("center;click:my_change_psw_btn;click:my_submit_btn");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        steps("type:my_old_et=pass1234;type:my_new_et=newpass1;type:my_confirm_et=newpass2;click:my_submit_btn");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        steps("type:my_new_et=pass1234;type:my_confirm_et=pass1234;click:my_submit_btn");
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        steps("type:my_old_et=wrong123;type:my_new_et=newpass1;type:my_confirm_et=newpass1;click:my_submit_btn");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        steps("back;click:my_bind_btn;click:my_submit_btn");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        steps("type:my_phone_et=12345;click:my_code_btn");
        assertFalse(SdkStart.view("my_code_btn").isEnabled());
        steps("type:my_phone_et=13900000003;click:my_code_btn;type:my_code_et=000000;click:my_submit_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
