package com.altario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.HostActivity;
import com.altario.example.SdkStart;
import com.altario.manager.ConfigHolder;
import com.altario.util.download.DownloadTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @After
    public void tearDown() {
        SdkStart.server.clearInit();
    }

    @Test
    public void failedDownloadIsRetriedAndForcedUpdateOnlyLetsTheGameExit() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("initdata:updatetype=1;initdata:updateurl=http://sdk.example/app/v3.apk;init");
        assertTrue(SdkStart.show(), SdkStart.show().contains("[退出游戏][立即更新]"));
        LoginFlows.steps("click:my_right_btn;press:继续下载");
        assertTrue(SdkStart.show(), SdkStart.show().contains("[下载中断，请重试][取消][重试]"));
        LoginFlows.steps("file:app/v3.apk=APK3;click:my_right_btn;press:继续下载");
        assertTrue(SdkStart.show(), SdkStart.show().contains("[退出游戏][立即安装]"));
        SdkStart.step("click:my_left_btn");
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
        assertEquals(1, HostActivity.results.size());
    }

    @Test
    public void downloadIsSavedInsideItsFolder() throws Exception {
        SdkStart.launch();
        File dir = new File(ConfigHolder.StoragePaths.updateDir);
        DownloadTask task = new DownloadTask("http://sdk.example/app/v4%2Fgame.apk", dir, null);
        assertEquals(dir, task.getFile().getParentFile());
        assertEquals("game.apk", task.getFileName());
    }
}
