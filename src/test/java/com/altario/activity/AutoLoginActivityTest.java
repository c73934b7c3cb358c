package com.altario.activity;

import static com.altario.LoginFlows.VERIFY;
import static com.altario.LoginFlows.accountRegister;
import static com.altario.LoginFlows.last;
import static com.altario.LoginFlows.phoneRegister;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginActivityTest {

    @Before
    public void setUp() {
        LoginFlows.freshDevice();
    }

    @After
    public void tearDown() {
        SdkStart.server.clearInit();
    }

    @Test
    public void logsInWithTheSavedPassword() throws Exception {
        SdkStart.run("login;" + accountRegister("auto001", "secret1") + ";relaunch;login");
        assertTrue(SdkStart.show().startsWith("AutoLoginActivity [auto001]"));
        steps("wait:1600");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='auto001'"));
    }

    @Test
    public void logsInWithThePhoneToken() throws Exception {
        SdkStart.run("login;" + phoneRegister("13800000301", "secret1") + ";switch;login;click:my_phone_login_btn;"
                + "type:my_phone_et=13800000301;click:my_code_btn;code:my_code_et=13800000301;click:my_submit_btn;relaunch;login");
        assertTrue(SdkStart.show().startsWith("AutoLoginActivity [13800000301]"));
        steps("wait:1600");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='m13800000301'"));
    }

    @Test
    public void touristCancelsThenLogsInAgainWithTheTouristAccount() throws Exception {
        SdkStart.run("initdata:registertype=2;init;login;click:my_submit_btn;back"); // 开了游客登录，注册先到游客页
        assertEquals("login: onCancel", last());
        steps("relaunch;login");
        assertTrue(SdkStart.show().startsWith("AutoLoginActivity [ys"));
        steps("wait:1600;" + VERIFY + ";tap:确定");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("accountState=6"));
    }
}
