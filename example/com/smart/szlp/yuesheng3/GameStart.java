package com.smart.szlp.yuesheng3;

import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 在 Robolectric 下启动游戏 App 并打印它显示的内容（README 的启动命令）。
 * -Drole=角色JSON、-Dpay=支付JSON 模拟游戏页面交给 SmartData 的数据。
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        System.out.println("fullscreen: " + ((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
                + ", cutout mode: " + lp.layoutInDisplayCutoutMode);
        System.out.println("config: gameId=" + SmartData.gameId + " signKey=" + SmartData.signKey + " packageId=" + SmartData.packageId);
        System.out.println("game page: " + shadowOf(act.webView).getLastLoadedUrl());
        String role = System.getProperty("role");
        if (role != null) {
            act.collectData(role);
            if (SmartData.roleInfo == null) System.out.println("role: rejected");
            else System.out.println("role: type=" + SmartData.roleInfo.getDataType() + " id=" + SmartData.roleInfo.getRoleId()
                    + " name=" + SmartData.roleInfo.getRoleName() + " level=" + SmartData.roleInfo.getRoleLevel()
                    + " server=" + SmartData.roleInfo.getServerId() + "/" + SmartData.roleInfo.getServerName()
                    + " extra=" + SmartData.roleInfo.getExtraParams());
        }
        String pay = System.getProperty("pay");
        if (pay != null && SmartData.roleInfo != null) {
            act.pay(pay);
            if (SmartData.payInfo == null) System.out.println("pay: rejected");
            else System.out.println("pay: price=" + SmartData.payInfo.getPrice() + " count=" + SmartData.payInfo.getProductNumber()
                    + " product=" + SmartData.payInfo.getProductId() + "/" + SmartData.payInfo.getProductName()
                    + " server=" + SmartData.payInfo.getServerId() + " cpOrder=" + SmartData.payInfo.getCutsomInfo());
        }
    }
}
