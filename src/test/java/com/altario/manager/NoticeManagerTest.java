package com.altario.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.HostActivity;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeManagerTest {

    @After
    public void tearDown() {
        SdkStart.server.clearInit();
    }

    @Test
    public void initNoticeKeepsItsDailyLimitAndClosingThePreDownloadNoticeExits() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("initdata:noticetype=1;initdata:noticelimit=1;initdata:noticeurl=http://sdk.example/notice;init");
        assertTrue(SdkStart.show(), SdkStart.show().startsWith("NoticeActivity [公告]"));
        assertEquals(1, HostActivity.results.size());
        SdkStart.step("back");
        assertEquals("init: onSuccess", LoginFlows.last());
        SdkStart.step("init");
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
        assertEquals(3, HostActivity.results.size());

        LoginFlows.steps("initdata:noticetype=3;init");
        assertTrue(SdkStart.top().getFragmentManager().findFragmentByTag("PreDownloadNoticeFragment").isVisible());
        SdkStart.step("click:my_close_btn");
        assertEquals("HostActivity", SdkStart.top().getClass().getSimpleName());
        assertEquals(3, HostActivity.results.size());
    }
}
