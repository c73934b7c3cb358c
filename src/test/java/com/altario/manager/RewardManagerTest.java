package com.altario.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.altario.LoginFlows;
import com.altario.example.HostActivity;
import com.altario.example.SdkStart;
import com.altario.resource.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {

    @Test
    public void notLoggedInOrNotInitialisedFailsWithTheCodesMessage() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("bindReward;verifyReward");
        assertEquals(Arrays.asList("init: onSuccess", "reward: onFail 未登录", "reward: onFail 未登录"), HostActivity.results);

        // 新进程里的 SDK, 还没有初始化
        EntranceTest.set(SdkCore.class, "instance", null);
        LoginFlows.steps("bindReward;verifyReward");
        assertEquals(Arrays.asList("reward: onFail SDK未初始化", "reward: onFail SDK未初始化"),
                HostActivity.results.subList(3, 5));
        // 还没有初始化数据时没有礼包
        ConfigManager.getInstance().clearInitData(SdkStart.host);
        assertFalse(SdkContext.isGiftEnabled(SdkStart.host));
    }
}
