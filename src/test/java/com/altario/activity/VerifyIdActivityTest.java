package com.altario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.SdkStart;
import com.altario.manager.ConfigManager;
import com.altario.manager.EntranceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyIdActivityTest {

    @Test
    public void mistakesShowTheirMessageAndBackHandsBackNothing() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("verify;click:my_submit_btn");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        LoginFlows.steps("type:my_name_et=张三;click:my_submit_btn");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        SdkStart.step("back");
        assertEquals("verify: null", LoginFlows.last());

        EntranceTest.signUp("11010119900101");
        assertEquals("VerifyIdActivity", SdkStart.top().getClass().getSimpleName());
        assertEquals("身份信息有误", ShadowToast.getTextOfLatestToast());
        LoginFlows.steps("type:my_id_et=11010119900101123X;click:my_submit_btn");
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginFlows.last(), LoginFlows.last().contains("auth=true, birthday='19900101'"));
    }

    /** 领奖流程里的实名认证页：按返回取消认证，并关掉这一页 */
    @Test
    public void backInTheRewardFlowCancelsAndCloses() throws Exception {
        UserCenterActivityTest.login("verify01");
        ConfigManager.getInstance().getUserData(SdkStart.host).setAuth(false); // 还没实名认证的账号
        LoginFlows.steps("verifyReward;back");
        assertEquals("reward: onFail 用户取消", LoginFlows.last());
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
    }
}
