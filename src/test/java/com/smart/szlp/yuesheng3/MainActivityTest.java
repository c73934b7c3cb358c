package com.smart.szlp.yuesheng3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsFullScreenAndLoadsGamePage() {
        MainActivity act = start();
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertEquals("1001", SmartData.gameId);
        assertEquals("sign_key_1001", SmartData.signKey);
        assertEquals("2001", SmartData.packageId);
        assertEquals("https://cdn.example/xiuxian_game/index_ewan.html", shadowOf(act.webView).getLastLoadedUrl());
    }

    @Test
    public void pageRoleAndPayJsonAreParsed() {
        MainActivity act = start();
        act.collectData("{\"type\":3,\"roleId\":\"r9\",\"roleName\":\"侠客\",\"roleLv\":12,\"serverId\":\"s2\",\"serverName\":\"二服\",\"time\":\"1700000000\"}");
        assertEquals(3, SmartData.roleInfo.getDataType());
        assertEquals("r9", SmartData.roleInfo.getRoleId());
        assertEquals(12, SmartData.roleInfo.getRoleLevel());
        assertEquals("二服", SmartData.roleInfo.getServerName());
        assertEquals("1700000000", SmartData.roleInfo.getExtraParams().get("lvuptime"));

        act.pay("{\"price\":\"6.5\",\"count\":2,\"productId\":\"p6\",\"productName\":\"元宝\",\"orderId\":\"cp-1\"}");
        assertEquals(6.5f, SmartData.payInfo.getPrice(), 0f);
        assertEquals("s2", SmartData.payInfo.getServerId());
        assertEquals(2L, SmartData.payInfo.getProductNumber());
        assertEquals("cp-1", SmartData.payInfo.getCutsomInfo());
    }

    @Test
    public void missingKeysTakeDefaults() {
        MainActivity act = start();
        act.collectData("{}");
        assertEquals(0, SmartData.roleInfo.getDataType());
        assertEquals("1", SmartData.roleInfo.getRoleId());
        assertEquals(1, SmartData.roleInfo.getRoleLevel());
        assertEquals("1服", SmartData.roleInfo.getServerName());
        assertEquals("", SmartData.roleInfo.getExtend());
        assertNull(SmartData.roleInfo.getExtraParams());

        act.pay("{}");
        assertEquals(1f, SmartData.payInfo.getPrice(), 0f);
        assertEquals(1L, SmartData.payInfo.getProductNumber());
        assertEquals("1", SmartData.payInfo.getProductId());
        assertEquals("游戏币", SmartData.payInfo.getProductName());
        assertEquals("", SmartData.payInfo.getCutsomInfo());
    }
}
