package com.altario.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altario.LoginFlows;
import com.altario.example.SdkStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 从示例游戏的 Entrance.pay 进入支付中心，走每种支付方式，直到 PayListener 的结果 */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {
    /** 开了游客登录（registertype=2）的游戏，新设备上注册先到游客页 */
    static final String LOGIN = "initdata:registertype=2;init;login;click:my_submit_btn;" + LoginFlows.VERIFY + ";press:确定";

    /** 像新装的手机：删掉上个测试存在外部存储的账号（路径在第一次用到时定下） */
    @Before
    public void freshDevice() {
        LoginFlows.deleteStorage();
    }

    @After
    public void tearDown() {
        SdkStart.server.clearInit();
    }

    public static String run(String steps) throws Exception {
        SdkStart.run(LOGIN + ";" + steps);
        return SdkStart.show();
    }

    /** 注册一个新账号并绑定一个新手机号，返回手机号 */
    public static String registerWithPhone() throws Exception {
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        SdkStart.run("login;click:my_account_register_btn;type:my_account_et=pay" + phone + ";type:my_password_et=secret123"
                + ";click:my_submit_btn;type:my_phone_et=" + phone + ";click:my_code_btn;code:my_code_et=" + phone
                + ";click:my_submit_btn;" + LoginFlows.VERIFY);
        return phone;
    }

    @Test
    public void payCenterListsServerPayTypesAndClosingCancels() throws Exception {
        assertTrue(run("pay:6:元宝").startsWith("PayCenterActivity [支付中心][关闭][元宝][￥6][支付宝][微信支付][支付宝网页][其他支付方式][立即支付]"));
        SdkStart.step("click:my_other_pay_btn");
        assertTrue(SdkStart.show().startsWith("PayCenterActivity [返回][支付中心][关闭][元宝][￥6][财付通][银联][立即支付]"));
        SdkStart.step("back");
        SdkStart.step("back");
        assertEquals("pay: onCancel", LoginFlows.last());
    }

    @Test
    public void voucherThatCoversThePricePays() throws Exception {
        assertTrue(run("voucher:600;pay:6:元宝").contains("[充值券抵扣￥6.00]"));
        SdkStart.step("click:my_submit_btn");
        assertTrue(SdkStart.show().startsWith("PayFinishActivity"));
        SdkStart.step("click:my_submit_btn");
        assertEquals("pay: onSuccess", LoginFlows.last());
    }

    @Test
    public void payPasswordPaysOnlyWhenRight() throws Exception {
        String phone = registerWithPhone();
        LoginFlows.steps("sms;payPsw:" + phone + "=123456;voucher:600;pay:6:元宝;type:my_pay_psw_et=654321;click:my_submit_btn");
        assertTrue(SdkStart.show().endsWith("toast:支付密码错误"));
        SdkStart.step("type:my_pay_psw_et=123456");
        SdkStart.step("click:my_submit_btn");
        SdkStart.step("click:my_submit_btn");
        assertEquals("pay: onSuccess", LoginFlows.last());
    }

    @Test
    public void tenPayEndsAtTheReturnUrl() throws Exception {
        assertTrue(run("pay:6:元宝;click:my_other_pay_btn;press:财付通;click:my_submit_btn").startsWith("WebPayActivity [财付通支付]"));
        SdkStart.step("paid:");
        SdkStart.step("web:http://sdk.example/payresult");
        SdkStart.step("click:my_submit_btn");
        assertEquals("pay: onSuccess", LoginFlows.last());
    }

    @Test
    public void unionPayEndsAtTheReturnUrl() throws Exception {
        run("pay:6:元宝;click:my_other_pay_btn;press:银联;click:my_submit_btn;paid:;web:http://sdk.example/payresult");
        assertTrue(SdkStart.show().startsWith("PayFinishActivity"));
        SdkStart.step("click:my_submit_btn");
        assertEquals("pay: onSuccess", LoginFlows.last());
    }

    @Test
    public void aliPayWebHandsOffToAlipayAndWithoutItIsCancelled() throws Exception {
        assertTrue(run("pay:6:元宝;press:支付宝网页;click:my_submit_btn").startsWith("WebPayActivity [支付宝支付]"));
        SdkStart.step("web:alipays://platformapi/startapp");
        assertTrue(SdkStart.show().startsWith("WebPayActivity"));
        SdkStart.step("back");
        assertEquals("pay: onCancel", LoginFlows.last());
    }

    @Test
    public void wechatWapWithoutWechatShowsFailure() throws Exception {
        assertTrue(run("pay:6:元宝;press:微信支付;click:my_submit_btn").contains("dialog:[微信支付失败][关闭]"));
        SdkStart.step("press:关闭");
        assertEquals("pay: onFail", LoginFlows.last());
    }

    @Test
    public void alipaySdkWithoutAlipayAppFails() throws Exception {
        run("pay:6:元宝;click:my_submit_btn;wait:500");
        assertEquals("pay: onFail", LoginFlows.last());
    }

    /** 价格是元，账单、抵扣和订单金额是分；券抵扣后还差的按整元向上取，不够时用余额支付会被拦下，不填支付密码则按所选方式付全价 */
    @Test
    public void billIsInCentsAndVouchersMustCoverIt() throws Exception {
        assertTrue(run("voucher:599;pay:6:元宝;type:my_pay_psw_et=123456;click:my_submit_btn").contains("[充值券抵扣￥5.99]"));
        assertTrue(SdkStart.show().endsWith("toast:余额不足"));
        SdkStart.step("type:my_pay_psw_et=");
        SdkStart.step("press:支付宝网页");
        SdkStart.step("click:my_submit_btn");
        assertTrue(SdkStart.top().getIntent().getStringExtra("param").contains("amount=600&subject=元宝"));
        SdkStart.step("back");
    }
}
