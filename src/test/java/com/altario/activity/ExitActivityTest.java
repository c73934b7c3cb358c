package com.altario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.HostActivity;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @After
    public void tearDown() throws Exception {
        SdkStart.server.clearInit();
        SdkStart.step("net:on");
    }

    @Test
    public void cancelStaysExitWithoutConfirmGoesToTheGameAndFailedInitOffersRetryOrExit() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("exit;press:取消");
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
        LoginFlows.steps("initdata:exitconfirm=0;init;exit");
        assertEquals(Arrays.asList("init: onSuccess", "init: onSuccess", "exit: exitByCp"), HostActivity.results);

        LoginFlows.steps("net:off;init");
        assertTrue(SdkStart.show(), SdkStart.show().startsWith("MyDialogActivity  dialog:[初始化失败，请检查网络后重试]"));
        LoginFlows.steps("net:on;press:重试");
        assertEquals("init: onSuccess", LoginFlows.last());
        LoginFlows.steps("net:off;init;press:退出游戏");
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
        assertEquals(4, HostActivity.results.size());
    }

    /** 初始化失败的对话框在界面重建（如旋转屏幕）后文字和按钮还在 */
    @Test
    public void failedInitDialogKeepsItsTextsWhenRecreated() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("net:off;init");
        SdkStart.top().recreate();
        SdkStart.pump();
        assertEquals("MyDialogActivity  dialog:[初始化失败，请检查网络后重试][重试][退出游戏]", SdkStart.show());
        LoginFlows.steps("net:on;press:重试");
        assertEquals("init: onSuccess", LoginFlows.last());
    }
}
