package com.altario.manager;

import static com.altario.LoginFlows.VERIFY;
import static com.altario.LoginFlows.accountRegister;
import static com.altario.LoginFlows.last;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.bean.UserData;
import com.altario.example.SdkStart;
import com.altario.open.LoginListener;
import com.altario.open.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreLoginTest {

    @Before
    public void setUp() {
        LoginFlows.freshDevice();
    }

    @Test
    public void userIsHandedOverAfterBindPhoneAndRealNameSteps() throws Exception {
        SdkStart.run("login;click:my_account_register_btn;type:my_account_et=core001;type:my_password_et=secret1;click:my_submit_btn");
        assertTrue(SdkStart.show().startsWith("BindPhoneActivity"));
        steps("tap:跳过");
        assertTrue(SdkStart.show().startsWith("VerifyIdActivity"));
        assertEquals("init: onSuccess", last());
        steps(VERIFY);
        assertTrue(last(), last().contains("username='core001'") && last().contains("auth=true, birthday='19900101'"));
        assertTrue(ConfigManager.getInstance().isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void cancelReachesTheListener() throws Exception {
        SdkStart.run("login;back");
        assertEquals("login: onCancel", last());
        steps("login;click:my_account_register_btn;type:my_account_et=core002;type:my_password_et=secret1;click:my_submit_btn;tap:跳过;back");
        assertEquals("login: onCancel", last());
        assertFalse(ConfigManager.getInstance().isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void switchAccountLogsOutBackToTheLoginPage() throws Exception {
        SdkStart.run("login;" + accountRegister("core003", "secret1") + ";switch");
        assertEquals("login: onLogout", last());
        steps("center");
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        steps("login");
        assertTrue(SdkStart.show().startsWith("LoginActivity [core003][历史账号][secret1]"));
        steps("click:my_submit_btn");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='core003'"));
    }

    @Test
    public void gameReadsTheLoginDataItIsHanded() throws Exception {
        SdkStart.run("login;" + accountRegister("core004", "secret1") + ";switch");
        final UserInfo[] got = new UserInfo[1];
        Entrance.getInstance().login(SdkStart.host, new LoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                got[0] = userInfo;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onLogout() {
            }
        });
        steps("show;click:my_submit_btn");
        UserData user = ConfigManager.getInstance().getUserData(SdkStart.host);
        assertEquals("core004", got[0].getUsername());
        assertEquals(user.getOpenId(), got[0].getOpenId());
        assertEquals(user.getToken(), got[0].getToken());
        assertEquals("19900101", got[0].getBirthday());
        assertTrue(got[0].isAuth() && !got[0].isTourist());
    }

    @Test
    public void autoRegistersWhenInitDataAsks() throws Exception {
        SdkStart.launch();
        SdkStart.server.setInit("autoregister", 1);
        try {
            steps("relaunch;login");
            assertTrue(SdkStart.show().startsWith("VerifyIdActivity"));
            steps(VERIFY);
            assertTrue(last(), last().startsWith("login: onSuccess UserInfo{") && last().contains("username='ys"));
        } finally {
            SdkStart.server.setInit("autoregister", 0);
        }
    }
}
