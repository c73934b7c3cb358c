package com.altario.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.altario.LoginFlows;
import com.altario.api.ResultCallback;
import com.altario.example.SdkStart;
import com.altario.fragment.PayFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 支付页交回的结果：请求码和 pay_result 决定成功、取消或失败 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    /** 打开支付中心，把支付页的结果交给它，返回当前界面和示例游戏收到的最后一个结果 */
    private static String payPageReturns(int requestCode, String result) throws Exception {
        SdkStart.step("pay:6:元宝");
        PayManager.handlePayResult(SdkStart.top(), requestCode, 0,
                result == null ? null : new Intent().putExtra("pay_result", result));
        SdkStart.pump();
        return SdkStart.top().getClass().getSimpleName() + " " + LoginFlows.last();
    }

    @Test
    public void payResultDecidesSuccessCancelOrFailure() throws Exception {
        new PayFragmentTest().freshDevice();
        PayFragmentTest.run("show");
        assertEquals("HostActivity pay: onCancel", payPageReturns(1, "cancel"));
        assertTrue(SdkStart.show().endsWith("toast:支付已取消"));
        assertEquals("HostActivity pay: onFail", payPageReturns(1, "error"));
        assertTrue(SdkStart.show().endsWith("toast:支付失败"));
        assertEquals("HostActivity pay: onFail", payPageReturns(1, null));
        assertTrue(payPageReturns(1, "SUCCESS").startsWith("PayFinishActivity"));
        SdkStart.step("back");
        assertEquals("pay: onSuccess", LoginFlows.last());
        assertTrue(payPageReturns(PayManager.payRequestCode, null).startsWith("PayFinishActivity"));
        SdkStart.step("back");
    }

    private final List<String> answers = new ArrayList<>();

    /** 记下服务端的回答：ok 或错误信息 */
    private ResultCallback<Void> answer() {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                answers.add("ok");
            }

            @Override
            public void onError(int code, String message) {
                answers.add(message);
            }
        };
    }

    /** 支付密码：用发到绑定手机的验证码设置(300001)、凭旧密码修改(300002)、凭验证码重设(300003)，支付前校验(330001) */
    @Test
    public void payPasswordIsSetChangedResetAndChecked() throws Exception {
        new PayFragmentTest().freshDevice();
        String phone = PayFragmentTest.registerWithPhone();
        SdkStart.step("sms");
        AccountManager.setPhoneBound(SdkStart.host, phone, SdkStart.server.lastCode(phone), "111111", true, answer());
        SdkStart.step("wait:300");
        AccountManager.sendCode(SdkStart.host, "000000", "222222", answer());
        SdkStart.step("wait:300");
        AccountManager.sendCode(SdkStart.host, "111111", "222222", answer());
        SdkStart.step("wait:300");
        PayManager.sendPayNotification(SdkStart.host, "222222", answer());
        SdkStart.step("wait:300");
        SdkStart.step("sms");
        AccountManager.modifyPhone(SdkStart.host, phone, SdkStart.server.lastCode(phone), "333333", answer());
        SdkStart.step("wait:300");
        PayManager.sendPayNotification(SdkStart.host, "222222", answer());
        SdkStart.step("wait:300");
        PayManager.sendPayNotification(SdkStart.host, "333333", answer());
        SdkStart.step("wait:300");
        assertEquals("[ok, 支付密码错误, ok, ok, ok, 支付密码错误, ok]", answers.toString());
    }
}
