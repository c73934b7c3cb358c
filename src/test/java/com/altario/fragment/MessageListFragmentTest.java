package com.altario.fragment;

import static com.altario.activity.UserCenterActivityTest.login;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.altario.activity.CommonWebActivity;
import com.altario.activity.HelpActivity;
import com.altario.activity.NoticeActivity;
import com.altario.example.SdkStart;
import com.altario.view.webview.CommonWebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {
    /** 发过的公告留在服务端替身里，会在别的测试登录时弹出：换一个新的 */
    @After
    public void freshServer() {
        SdkStart.server.stop();
        SdkStart.server = null;
    }


    /** 用户中心导航栏第 tab 个标签的红点是否显示 */
    private static boolean badge(int tab) {
        ViewGroup tabView = (ViewGroup) ((ViewGroup) SdkStart.view("my_navigation_bar")).getChildAt(tab);
        return tabView.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    private static String url() {
        return ((WebView) SdkStart.view("my_web_view")).getUrl();
    }

    /** 网页经 JsBridge 调 SDK，返回 SDK 交回网页的结果 */
    private static String bridge(String method, String param) {
        return ((CommonWebViewClient) shadowOf((WebView) SdkStart.view("my_web_view"))
                .getJavascriptInterface("SdkItemClickListener")).JS2And(method, param);
    }

    @Test
    public void messagesGiftsAndHelpOpenTheirPages() throws Exception {
        login("notice:http://sdk.example/n1;notice:http://sdk.example/n2", "message01");
        assertTrue(SdkStart.top() instanceof NoticeActivity);
        steps("click:my_tips_btn;center");
        assertTrue(badge(1));
        SdkStart.step("tab:1");
        assertTrue(url().startsWith("http://sdk.example/msg?"));
        SdkStart.step("js:setUnreadMsgCount=0");
        assertTrue(!badge(1));
        SdkStart.step("tab:2");
        assertTrue(url().startsWith("http://sdk.example/center?appid=1001&userid="));
        SdkStart.step("tab:3");
        assertTrue(SdkStart.top() instanceof HelpActivity);
        assertTrue(url().startsWith("http://sdk.example/help?userinfo=") && url().endsWith("&entrance=0"));
    }

    @Test
    public void webPagesAndTheirBridge() throws Exception {
        login("message02");
        steps("center;tab:1");
        assertEquals("1001", bridge("getAppId", ""));
        assertEquals("5.6.4", bridge("getSdkVersionName", ""));
        bridge("toast", "{\"toast\":\"来自网页\"}");
        assertEquals("来自网页", ShadowToast.getTextOfLatestToast());
        assertTrue(bridge("getUserInfo", "").contains("message02"));

        NoticeActivity.start(SdkStart.host, NoticeActivity.TYPE_EVENT, "http://sdk.example/event");
        SdkStart.pump();
        assertEquals("http://sdk.example/event", url());
        assertTrue(SdkStart.show(), SdkStart.show().startsWith("NoticeActivity [关闭][web:")); // 没有可返回的页面：返回键连同它的字一起藏起
        SdkStart.step("click:my_close_btn");
        assertTrue(!(SdkStart.top() instanceof NoticeActivity));

        CommonWebActivity.start(SdkStart.host, "用户协议", "http://sdk.example/agreement");
        SdkStart.pump();
        assertTrue(SdkStart.show().contains("[用户协议][关闭][web:http://sdk.example/agreement]"));
        SdkStart.step("back");
        assertTrue(!(SdkStart.top() instanceof CommonWebActivity));
    }

    /** 网页要摄像头、麦克风时不给；安全页面里不运行不安全连接来的脚本和框架 */
    @Test
    public void webPagesGetNoCameraOrMicrophoneAndNoInsecureContent() throws Exception {
        SdkStart.launch();
        CommonWebActivity.start(SdkStart.host, "用户协议", "https://sdk.example/agreement");
        SdkStart.pump();
        WebView web = (WebView) SdkStart.view("my_web_view");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        final StringBuilder answer = new StringBuilder();
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://sdk.example"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { answer.append("grant"); }
            public void deny() { answer.append("deny"); }
        });
        assertEquals("deny", answer.toString());
        SdkStart.step("back");
    }
}
