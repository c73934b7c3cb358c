package com.altario.fragment;

import static com.altario.LoginFlows.accountRegister;
import static com.altario.LoginFlows.last;
import static com.altario.LoginFlows.phoneRegister;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.SdkStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentsTest {

    @Before
    public void setUp() {
        LoginFlows.freshDevice();
    }

    @Test
    public void accountLoginPicksFromSavedAccounts() throws Exception {
        SdkStart.run("login;" + accountRegister("login001", "secret1") + ";switch;login;click:my_register_btn;"
                + accountRegister("login002", "secret2") + ";switch;login");
        assertTrue(SdkStart.show().startsWith("LoginActivity [login002][历史账号][secret2]"));
        steps("click:my_account_list_iv");
        assertTrue(SdkStart.show().contains("popup:[login002][删除][login001][删除]"));
        steps("tap:login001;click:my_submit_btn");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='login001'"));

        steps("switch;login;type:my_password_et=wrong99;click:my_submit_btn");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        steps("type:my_password_et=secret1;click:my_submit_btn");
        assertTrue(last(), last().contains("username='login001'"));
    }

    @Test
    public void findPasswordByPhoneResetsIt() throws Exception {
        SdkStart.run("login;" + phoneRegister("13800000201", "secret1") + ";switch;login;click:my_forget_password_btn");
        steps("type:my_phone_et=1380000;click:my_code_btn");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        steps("type:my_phone_et=13800000299;click:my_code_btn");
        assertEquals("该手机号未绑定账号", ShadowToast.getTextOfLatestToast());
        steps("type:my_phone_et=13800000201;click:my_code_btn;code:my_code_et=13800000201;click:my_submit_btn");
        steps("type:my_new_et=newpass1;type:my_confirm_et=newpass2;click:my_submit_btn");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        steps("type:my_confirm_et=newpass1;click:my_submit_btn");
        assertTrue(SdkStart.show().startsWith("LoginActivity [13800000201][历史账号][newpass1]"));
        steps("click:my_submit_btn");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='m13800000201'"));
    }
}
