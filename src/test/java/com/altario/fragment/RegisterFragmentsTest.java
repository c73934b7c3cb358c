package com.altario.fragment;

import static com.altario.LoginFlows.VERIFY;
import static com.altario.LoginFlows.find;
import static com.altario.LoginFlows.last;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.altario.LoginFlows;
import com.altario.bean.TouristInfo;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentsTest {

    @Before
    public void setUp() {
        LoginFlows.freshDevice();
    }

    @After
    public void tearDown() {
        SdkStart.server.clearInit(); // 游客登录只在开了它的测试里开着
    }

    @Test
    public void accountRegisterOpensAgreementThenLogsIn() throws Exception {
        SdkStart.run("login;click:my_account_register_btn;link:my_ua_tv");
        assertTrue(SdkStart.show().startsWith("CommonWebActivity [返回][用户协议][关闭]"));
        steps("back;type:my_account_et=reg001;type:my_password_et=secret1;click:my_submit_btn");
        assertTrue(SdkStart.show().startsWith("BindPhoneActivity"));
        steps("tap:跳过;" + VERIFY);
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='reg001'"));
    }

    @Test
    public void phoneRegisterCountsDownSetsNameAndPasswordThenPhoneLogin() throws Exception {
        SdkStart.run("login;type:my_phone_et=13800000101;click:my_code_btn");
        TextView codeBtn = find("my_code_btn");
        assertEquals("60秒", codeBtn.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", codeBtn.getText().toString());
        steps("code:my_code_et=13800000101;click:my_submit_btn;click:my_edit_account_btn;type:my_account_et=phone101;tap:确定");
        assertTrue(SdkStart.show().startsWith("SetPswActivity [设置密码][phone101]"));
        steps("type:my_password_et=secret1;click:my_submit_btn;" + VERIFY);
        assertTrue(last(), last().contains("username='phone101'"));

        steps("switch;login;click:my_phone_login_btn;type:my_phone_et=13800000101;click:my_code_btn;code:my_code_et=13800000101;click:my_submit_btn");
        assertTrue(last(), last().startsWith("login: onSuccess") && last().contains("username='phone101'"));
    }

    /** 开了游客登录（registertype=2）、本机没有游客账号时注册先到游客页；有了游客账号，注册页不再给游客入口 */
    @Test
    public void touristQuickRegisterKeepsTheTouristRecord() throws Exception {
        SdkStart.run("initdata:registertype=2;init;login;click:my_submit_btn;" + VERIFY);
        TouristInfo tourist = TouristInfo.loadLocal(RuntimeEnvironment.getApplication());
        assertTrue(SdkStart.show().contains("游客账号：" + tourist.getUsername() + "，密码：" + tourist.getPsw()));
        steps("tap:确定");
        assertTrue(last(), last().contains("username='" + tourist.getUsername() + "'"));
        assertTrue(TouristInfo.loadLocal(RuntimeEnvironment.getApplication()).isVerified());
        steps("switch;login;click:my_register_btn");
        assertFalse(find("my_goto_tourist_btn").isShown());
    }

    @Test
    public void fieldMistakesShowTheirMessages() throws Exception {
        SdkStart.run("login;click:my_account_register_btn");
        String[][] cases = {
                {"", "secret1", "请输入账号"},
                {"abc", "secret1", "账号长度为6-20位"},
                {"123456", "secret1", "账号只能由字母和数字组成"},
                {"okname1", "", "请输入密码"},
                {"okname1", "12345", "密码长度为6-20位"},
                {"okname1", "abc#123", "含有不允许的字符"},
        };
        for (String[] c : cases) {
            steps("type:my_account_et=" + c[0] + ";type:my_password_et=" + c[1] + ";click:my_submit_btn");
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        steps("type:my_password_et=secret1;click:my_ua_iv;click:my_submit_btn");
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());

        steps("click:my_phone_register_btn;type:my_phone_et=1380000");
        assertFalse(find("my_code_btn").isShown());
        steps("type:my_phone_et=13800000102;click:my_code_btn;type:my_code_et=000000;click:my_submit_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }
}
