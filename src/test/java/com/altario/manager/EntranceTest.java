package com.altario.manager;

import static com.altario.LoginFlows.last;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.altario.example.HostActivity;
import com.altario.example.SdkStart;
import com.altario.resource.AccountStore;
import com.altario.resource.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** 示例游戏经 Entrance 走通各项功能, 对着服务端替身 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest {
    /** 发过的公告留在服务端替身里，会在别的测试登录时弹出：换一个新的 */
    @After
    public void freshServer() {
        SdkStart.server.stop();
        SdkStart.server = null;
    }

    static Object get(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void login() throws Exception {
        signUp("110101199001011234");
        assertTrue(HostActivity.results.toString(), last().startsWith("login: onSuccess"));
    }

    /** 新设备上登录: 注册新账号, 按出现的页面绑定手机、用 idNumber 实名认证 */
    public static void signUp(String idNumber) throws Exception {
        String n = String.format("%08d", System.nanoTime() % 100000000);
        // 新进程里的 SDK(前面的测试可能留下未完成的登录), 设备上没有保存的账号
        set(SdkCore.class, "instance", null);
        SdkStart.launch();
        PrefsHelper.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ((File) get(AccountStore.class, "primaryFile")).delete();
        ((File) get(AccountStore.class, "backupFile")).delete();
        SdkStart.step("login");
        for (int i = 0; i < 3 && !SdkStart.show().startsWith("HostActivity"); i++) {
            String page = SdkStart.top().getClass().getSimpleName();
            steps(page.equals("RegisterActivity") ? "click:my_account_register_btn;type:my_account_et=u" + n
                    + ";type:my_password_et=pass1234;click:my_submit_btn"
                    : page.equals("BindPhoneActivity") ? "type:my_phone_et=139" + n + ";click:my_code_btn;code:my_code_et=139"
                    + n + ";click:my_submit_btn" : "type:my_name_et=张三;type:my_id_et=" + idNumber + ";click:my_submit_btn");
        }
    }

    @Test
    public void collectDataSendsTheRoleTheHostPassed() throws Exception {
        login();
        SdkStart.step("collect:2:30:剑仙");
        Map<String, String> sent = SdkStart.server.lastRequest(120029);
        assertEquals("2", sent.get("dataflag"));
        assertEquals("剑仙", sent.get("rolename"));
        assertEquals("30", sent.get("level"));
        assertEquals("r1", sent.get("extend"));
    }

    @Test
    public void verifyHandsBackTheVerifiedUser() throws Exception {
        login();
        SdkStart.step("verify");
        assertTrue(last(), last().startsWith("verify: VerifyInfo{openId='"));
        assertTrue(last(), last().endsWith("birthday='19900101', auth=true}"));
    }

    @Test
    public void rewardsAreFetchedForTheBoundAndVerifiedUser() throws Exception {
        login();
        steps("bindReward;press:知道了");
        assertEquals("reward: onCompleted", last());
        assertEquals("1", SdkStart.server.lastRequest(100020).get("type"));
        assertEquals("r1", SdkStart.server.lastRequest(100020).get("roleid"));
        SdkStart.step("verifyReward");
        assertTrue(SdkStart.show(), SdkStart.show().contains("dialog:[实名认证成功][奖励已发放][已实名认证][知道了]"));
        SdkStart.step("press:知道了");
        assertEquals("reward: onCompleted", last());
        assertEquals("2", SdkStart.server.lastRequest(100020).get("type"));
    }

    @Test
    public void exitAsksThenHandsTheExitToTheSdk() throws Exception {
        SdkStart.launch();
        SdkStart.step("exit");
        assertEquals("ExitActivity  dialog:[确定退出游戏吗？][确定][取消]", SdkStart.show());
        SdkStart.step("press:确定");
        assertEquals("exit: exitBySDK", last());
    }

    @Test
    public void updateInTheInitDataIsDownloadedThenInstalledOrPutOff() throws Exception {
        SdkStart.launch();
        steps("file:app/v2.apk=APK2;initdata:updatetype=2;initdata:updateurl=http://sdk.example/app/v2.apk;"
                + "initdata:updatecontent=修复若干问题;init");
        assertTrue(SdkStart.show(), SdkStart.show().startsWith("UpdateActivity [安装失败？点此重新安装][4B][修复若干问题][稍后更新][立即安装]"));
        Thread.sleep(600);
        SdkStart.view("my_right_btn").performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("APK2", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        SdkStart.step("click:my_left_btn");
        assertEquals(2, HostActivity.results.size());
        assertEquals("init: onSuccess", last());
    }

    @Test
    public void announcementIsShownAfterLoginAndMarkedRead() throws Exception {
        SdkStart.launch();
        SdkStart.step("notice:http://sdk.example/notice/1");
        login();
        assertEquals("NoticeActivity", SdkStart.top().getClass().getSimpleName());
        SdkStart.step("click:my_tips_btn");
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
        assertEquals("1", SdkStart.server.lastRequest(400005).get("msgid"));
    }

    @Test
    public void sdkVersionOaidAndTheLifecycleCalls() throws Exception {
        SdkStart.launch();
        steps("pause;resume;destroy;info");
        assertEquals("oaid= sdkVersion=564", last());
    }
}
