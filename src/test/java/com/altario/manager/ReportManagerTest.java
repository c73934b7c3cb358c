package com.altario.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    @After
    public void tearDown() {
        SdkStart.server.clearInit();
    }

    @Test
    public void crashLogIsUploadedAtInitAndStatisticsAndClicksAreReported() throws Exception {
        SdkStart.launch();
        LoginFlows.steps("crash:boom;initdata:uploadlogs=1;init");
        Map<String, String> sent = SdkStart.server.lastRequest(400006);
        assertEquals("0", sent.get("errortype"));
        assertTrue(sent.get("errmsg"), sent.get("errmsg").contains("\"Cause\":\"boom\""));

        LoginFlows.steps("initdata:reportmode=2;initdata:reporttype=2;init");
        sent = SdkStart.server.lastRequest(400006);
        assertEquals("2", sent.get("errortype"));
        assertTrue(sent.get("errmsg"), sent.get("errmsg").contains("{\"event\":\"init_end\",\"result\":1,"));

        EntranceTest.login();
        SdkCore.getInstance().onFloatClick(SdkStart.host);
        SdkCore.getInstance().onFloatItemClick(SdkStart.host, 5);
        SdkStart.pump();
        assertEquals("2001", SdkStart.server.lastRequest(400002).get("packetid"));
        assertEquals("5", SdkStart.server.lastRequest(400003).get("type"));
        assertEquals("1", SdkStart.server.lastRequest(400003).get("flag"));
    }
}
