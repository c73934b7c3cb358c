package com.altario.activity;

import static com.altario.LoginFlows.steps;
import static com.altario.activity.UserCenterActivityTest.login;
import static com.altario.activity.UserCenterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.example.SdkStart;
import com.altario.fragment.NoRecordFragment;
import com.altario.fragment.NoVoucherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryPayActivityTest {

    @Test
    public void chargeRecordsAndVouchersShowTheServersData() throws Exception {
        login("records01");
        steps("pay:600:元宝;click:my_submit_btn");
        SdkStart.server.addVoucher("records01", 60000);
        steps("center;click:my_query_btn");
        String order = text("my_order_tv");
        assertEquals("600.00", text("my_money_tv"));
        assertEquals("未支付", text("my_status_tv"));
        SdkStart.server.markPaid(order);
        steps("back;click:my_query_btn");
        assertEquals(order, text("my_order_tv"));
        assertEquals("已支付", text("my_status_tv"));

        steps("back;click:my_voucher_count_btn");
        assertTrue(SdkStart.top() instanceof QueryVoucherActivity);
        assertEquals("600.00", text("my_balance_tv"));
    }

    @Test
    public void emptyListsShowTheirEmptyPages() throws Exception {
        login("records02");
        steps("center;click:my_query_btn");
        assertTrue(shown(NoRecordFragment.PAGE_NAME));
        steps("back;click:my_voucher_count_btn");
        assertTrue(shown(NoVoucherFragment.PAGE_NAME));
        SdkStart.step("click:my_record_btn");
        assertTrue(shown(NoVoucherFragment.PAGE_NAME));
    }

    private static boolean shown(String page) {
        android.app.Fragment f = SdkStart.top().getFragmentManager().findFragmentByTag(page);
        return f != null && f.isVisible();
    }
}
