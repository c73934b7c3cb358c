package com.altario.floating;

import static com.altario.activity.UserCenterActivityTest.login;
import static com.altario.LoginFlows.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.altario.activity.UserCenterActivity;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FloatManagerTest {

    private static View floatView() {
        return SdkStart.floats().get(0);
    }

    /** 悬浮球展开后名为 name 的项上的红点是否显示 */
    private static boolean mark(String name) {
        ArrayList<View> hits = new ArrayList<>();
        floatView().findViewsWithText(hits, name, View.FIND_VIEWS_WITH_TEXT);
        View item = (View) hits.get(0).getParent();
        return item.findViewById(item.getResources().getIdentifier("my_host_item_mark_iv", "id", item.getContext().getPackageName()))
                .getVisibility() == View.VISIBLE;
    }

    /** 消息发给每个账号：发过消息后换一个新的服务端替身，别让以后的测试收到 */
    @After
    public void freshServer() {
        SdkStart.server.stop();
        SdkStart.server = null;
    }

    @Test
    public void showsAfterLoginOpensScreensHidesAndLogsOut() throws Exception {
        login("floater01");
        assertEquals(View.VISIBLE, floatView().getVisibility());
        SdkStart.step("float");
        assertTrue(SdkStart.show().contains("float:[菜单][账号][消息][礼包][代金券][客服]"));
        SdkStart.step("float:礼包");
        assertTrue(SdkStart.top() instanceof UserCenterActivity);
        steps("click:my_close_btn;float;float:账号;click:my_switch_account_btn;press:确定");
        assertEquals("login: onLogout", com.altario.LoginFlows.last());
        assertTrue(SdkStart.floats().isEmpty());
    }

    @Test
    public void unreadMessagesMarkItUntilOpenedAndItHidesInTheArea() throws Exception {
        login("notice:http://sdk.example/n1;notice:http://sdk.example/n2", "floater02");
        steps("click:my_tips_btn;float");
        assertTrue(mark("消息"));
        steps("float:消息;click:my_close_btn;float");
        assertTrue(!mark("消息"));

        SdkStart.step("drag:20,-100");
        assertEquals(View.GONE, floatView().getVisibility());
        assertTrue(FloatManager.getInstance().isHidden());
        steps("center;click:my_close_btn");
        assertEquals(View.GONE, floatView().getVisibility());
    }
}
