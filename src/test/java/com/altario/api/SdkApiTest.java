package com.altario.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.altario.bean.CaptchaResult;
import com.altario.bean.InitData;
import com.altario.bean.PayOrder;
import com.altario.bean.PayRequest;
import com.altario.bean.PayType;
import com.altario.bean.UserData;
import com.altario.error.ErrorMessages;
import com.altario.example.SdkStart;
import com.altario.manager.ConfigManager;
import com.altario.resource.PrefsHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** SdkApi 的请求对着服务端替身: 结果、保存的数据和出错的回调 */
@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        SdkStart.launch();
        app = RuntimeEnvironment.getApplication();
    }

    /** 发出一个请求并等回调: 成功时是结果, 出错时是 "error 错误码 信息" */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<ResultCallback> request) throws InterruptedException {
        Object[] answer = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
                done.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                answer[0] = "error " + code + " " + msg;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return answer[0];
    }

    @Test
    public void activateAndInitFillConfig() throws Exception {
        PrefsHelper.getPrefs(app).edit().clear().commit();
        Object activated = call(cb -> SdkApi.activate(app, cb));
        InitData init = (InitData) call(cb -> SdkApi.init(app, cb));
        List<Map<String, String>> requests = SdkStart.server.requests;
        assertEquals("400008", requests.get(requests.size() - 1).get("protocol"));
        assertEquals("ActivateResult{linkId='" + requests.get(requests.size() - 1).get("linkid") + "'}", activated.toString());
        assertSame(init, ConfigManager.getInstance().getInitData(app));
        assertEquals("http://sdk.example/user", init.getCommonTip());
        assertEquals("http://sdk.example/pay", ConfigManager.getInstance().getGlobalData(app).getTips().getServiceTip());
    }

    @Test
    public void registerThenLoginAndWrongPasswordIsRefused() throws Exception {
        UserData registered = (UserData) call(cb -> SdkApi.register(app, "apiuser01", "pw123456", cb));
        UserData loggedIn = (UserData) call(cb -> SdkApi.loginWithPassword(app, "apiuser01", "pw123456", false, cb));
        assertEquals(registered.getUserId(), loggedIn.getUserId());
        assertSame(loggedIn, ConfigManager.getInstance().getUserData(app));
        assertEquals("error 1002 密码错误", call(cb -> SdkApi.loginWithPassword(app, "apiuser01", "pw000000", false, cb)));
        assertSame(loggedIn, ConfigManager.getInstance().getUserData(app));
    }

    @Test
    public void smsCodeMustMatchTheOneSent() throws Exception {
        String phone = "13800000021";
        call(cb -> SdkApi.bindPhone(app, 0, "", "", phone, 1, cb));
        assertEquals("error 1005 验证码错误", call(cb -> SdkApi.loginByPhone(app, phone, "12345", cb)));
        CaptchaResult created = (CaptchaResult) call(cb -> SdkApi.loginByPhone(app, phone, SdkStart.server.lastCode(phone), cb));
        assertEquals("m" + phone, created.getUsername());
    }

    @Test
    public void orderStaysUnpaidUntilPaid() throws Exception {
        call(cb -> SdkApi.register(app, "apipayer01", "pw123456", cb));
        PayRequest request = new PayRequest();
        request.setServerId("1");
        request.setPayWay(PayType.fromJson(new JSONObject("{\"id\":1,\"name\":\"支付宝\"}")));
        request.setSubject("元宝");
        request.setPayPrice(6);
        request.setGamePrice(6);
        request.setCustomInfo("cp-1");
        PayOrder order = (PayOrder) call(cb -> SdkApi.pay(app, request, cb));
        assertEquals("http://sdk.example/payresult", order.getExtraData());
        assertEquals("OrderResult{orderNum='" + order.getOrderId() + "', status=0, unpaid=600}",
                call(cb -> SdkApi.queryBindInfo(app, cb)).toString());
        SdkStart.server.markPaid(order.getOrderId());
        assertEquals("OrderResult{orderNum='" + order.getOrderId() + "', status=1, unpaid=0}",
                call(cb -> SdkApi.queryBindInfo(app, cb)).toString());
    }

    @Test
    public void malformedAnswerAndServerDownAreErrors() throws Exception {
        InitData before = ConfigManager.getInstance().getInitData(app);
        ConfigManager.getInstance().getGlobalData(app).setDebugMode(true); // 测试环境的初始化走 http 代理, 到下面只会答错的服务端
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        System.setProperty("http.proxyPort", String.valueOf(bad.getAddress().getPort()));
        assertEquals("error " + ErrorMessages.CODE_JSON_PARSE + " null", call(cb -> SdkApi.init(app, cb)));
        bad.stop(0);
        assertEquals("error " + ErrorMessages.CODE_REQUEST_FAIL + " null", call(cb -> SdkApi.init(app, cb)));
        assertSame(before, ConfigManager.getInstance().getInitData(app));
    }
}
