package com.altario.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.altario.example.HostActivity;
import com.altario.example.SdkStart;
import com.altario.open.SimpleCallback;
import com.altario.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** 示例游戏调用 Entrance.init: 对着服务端替身走完初始化; 连不上时的失败对话框 */
@RunWith(RobolectricTestRunner.class)
public class EntranceInitTest {

    @Test
    public void hostInitRunsWhole() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SdkStart.server = new SdkServer("1001", "key1001");
        SdkStart.server.start();
        SdkStart.launch();
        assertEquals(List.of("init: onSuccess"), HostActivity.results);
        Map<String, Map<String, String>> seen = new TreeMap<>();
        for (Map<String, String> request : SdkStart.server.requests) {
            seen.put(request.get("protocol"), request);
        }
        assertEquals("[100001, 400008, 400009]", seen.keySet().toString());
        // 正式环境的激活和初始化走 https
        assertEquals("https://active.example/activation", seen.get("100001").get("url"));
        assertEquals("https://init.example/init", seen.get("400008").get("url"));
        assertEquals("http://sdk.example/account", seen.get("400009").get("url"));
        Map<String, String> init = seen.get("400008");
        assertEquals("1001 2001 3001 0 0 a1b2c3", String.join(" ", init.get("appid"), init.get("packetid"),
                init.get("superappid"), init.get("channel"), init.get("fcm"), init.get("devicecode")));
        assertTrue(ConfigManager.getInstance().getGlobalData(RuntimeEnvironment.getApplication()).isInitSuccess());
    }

    @Test
    public void initLoadingOnTheGamePageIsHiddenAfterSuccess() throws Exception {
        Field show = SDKConfigs.class.getDeclaredField("showInitLoading");
        show.setAccessible(true);
        show.set(SDKConfigs.load(RuntimeEnvironment.getApplication()), true);
        try {
            SdkStart.launch();
            assertEquals(List.of("init: onSuccess"), HostActivity.results);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            show.set(SDKConfigs.load(RuntimeEnvironment.getApplication()), false);
        }
    }

    @Test
    public void permissionAnswerReachesTheCallerAfterThePageIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        final List<Boolean> answers = new ArrayList<>();
        PermissionRequester.requestStoragePermission(page.get(), false, false, new SimpleCallback<Boolean>() {
            @Override
            public void callback(Boolean granted) {
                answers.add(granted);
            }
        });
        page.recreate();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.get().getFragmentManager().findFragmentByTag("my_permission_fragment")
                .onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), answers);
    }

    @Test
    public void failedInitOffersRetryAndExit() throws Exception {
        SdkStart.server = new SdkServer("1001", "key1001");
        SdkStart.server.start();
        SdkStart.server.stop();
        SdkStart.launch();
        assertEquals("MyDialogActivity  dialog:[初始化失败，请检查网络后重试][重试][退出游戏]", SdkStart.show());
        SdkStart.step("click:android:id/button2");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        SdkStart.step("init");
        SdkStart.step("up");
        SdkStart.step("click:android:id/button1");
        assertEquals(List.of("init: onSuccess"), HostActivity.results);
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
    }
}
