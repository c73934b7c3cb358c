package com.altario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.altario.LoginFlows;
import com.altario.example.HostActivity;
import com.altario.example.SdkStart;
import com.altario.manager.ConfigHolder;
import com.altario.resource.InstallManager;
import com.altario.util.download.DownloadTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void installWaitsForItsOwnPackageAndStopsWhenThePromptIsClosed() throws Exception {
        SdkStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(ConfigHolder.StoragePaths.PATH_DOWNLOAD, "assist.apk");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.assist";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        final List<String> got = new ArrayList<>();
        InstallManager.InstallListener listener = new InstallManager.InstallListener() {
            @Override
            public void onInstalled(String packageName) {
                got.add(packageName);
            }

            @Override
            public void onFailed() {
                got.add("failed");
            }
        };
        Intent other = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other"));
        Intent assist = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.assist"));
        InstallManager.getInstance().install(SdkStart.host, apk, listener);
        app.sendBroadcast(other);
        app.sendBroadcast(assist);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.assist"), got);

        // 安装界面盖住游戏, 用户取消后回到游戏
        InstallManager.getInstance().install(SdkStart.host, apk, listener);
        shadowOf(app).getNextStartedActivity();
        shadowOf(app).getNextStartedActivity();
        LoginFlows.steps("pause;resume");
        app.sendBroadcast(assist);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.assist", "failed"), got);
    }
}
