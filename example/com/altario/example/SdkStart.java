package com.altario.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altario.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * README 的启动命令：在 Robolectric 下启动示例游戏，对着 SDK 服务端替身，按 -Dsteps 一步步操作并打印结果。
 * 步骤以 ; 分隔：init down(服务端停机) up(服务端恢复) login pay:金额:商品 center exit verify bindReward verifyReward switch collect:类型:等级:角色名
 * type:控件名=文字 code:控件名=手机号(填入服务端发出的验证码) click:控件名 tap:按钮文字 link:控件名(点文字里的链接) back paid:订单号(服务端把该订单记为已支付，不写则为网页支付页的订单) relaunch(再启动游戏, 保留本地数据) initdata:字段=数值(服务端初始化数据, 下次启动生效) press:按钮文字(点正好写着这段文字的控件) web:地址(支付网页跳到该地址) voucher:[账号:]分(给当前账号或该账号一张充值券)
 * sms(向绑定的手机发验证码) payPsw:手机号=支付密码(用发到该手机的验证码设置支付密码，代码里没有这个界面) show wait
 * sent:协议号(打印服务端最后收到的该协议) file:路径=内容(服务端提供下载) net:off|on notice:地址(公告) info(OAID与SDK版本) destroy pause resume crash:信息(后台线程崩溃)
 * dialog:文字(点对话框里写着它的最后一个控件) tab:序号(点用户中心的标签) js:方法=参数(网页调 SDK) float(点悬浮球) float:文字(点悬浮球展开的项) drag:x,y(把悬浮球拖到该处松手)
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStart {
    public static SdkServer server;
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    public static HostActivity host;

    @Test
    public void start() throws Exception {
        run(System.getProperty("steps", "login;show"));
    }

    /** 启动服务端替身和示例游戏，直到初始化结束 */
    public static void launch() throws Exception {
        if (server == null) {
            server = new SdkServer(HostActivity.APP_ID, HostActivity.APP_KEY);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyHost", "127.0.0.1");
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(SdkServer.tls().getSocketFactory());
        net(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        HostActivity.results.clear();
        screens.clear();
        ActivityController<HostActivity> c = Robolectric.buildActivity(HostActivity.class).setup();
        screens.add(c);
        host = c.get();
        pump();
    }

    /** SDK 的 http 请求经代理、https 请求经隧道交给服务端替身; off: 都连不上 */
    static void net(boolean on) {
        System.setProperty("http.proxyPort", on ? String.valueOf(server.port()) : "1");
        System.setProperty("https.proxyPort", on ? String.valueOf(server.tunnelPort()) : "1");
    }

    public static void run(String steps) throws Exception {
        launch();
        for (String step : steps.split(";")) {
            step(step.trim());
        }
    }

    public static void step(String step) throws Exception {
        String[] a = step.split(":", 2);
        String arg = a.length > 1 ? a[1] : "";
        System.out.println("[step] " + step);
        switch (a[0]) {
            case "init": host.init(); break;
            case "down": server.stop(); break;
            case "up": server.start(); net(true); break;
            case "login": host.login(); break;
            case "pay": String[] p = arg.split(":"); host.pay(Integer.parseInt(p[0]), p.length > 1 ? p[1] : "元宝"); break;
            case "center": com.altario.manager.Entrance.getInstance().go2UserCenter(host); break;
            case "switch": com.altario.manager.Entrance.getInstance().switchAccount(host); break;
            case "collect": String[] r = arg.split(":");
                com.altario.manager.Entrance.getInstance().collectData(host, Integer.parseInt(r[0]), "1", r[1], r[2], "r1"); break;
            case "exit": host.exit(); break;
            case "verify": host.verify(); break;
            case "bindReward": host.reward(true); break;
            case "verifyReward": host.reward(false); break;
            case "type": ((TextView) view(arg.split("=", 2)[0])).setText(arg.split("=", 2)[1]); break;
            case "code": ((TextView) view(arg.split("=", 2)[0])).setText(server.lastCode(arg.split("=", 2)[1])); break;
            case "click": Thread.sleep(600); view(arg).performClick(); break;
            case "tap": Thread.sleep(600); tap(arg); break;
            case "link": TextView t = (TextView) view(arg); ((android.text.Spanned) t.getText()).getSpans(0, t.length(), android.text.style.ClickableSpan.class)[0].onClick(t); break;
            case "press": Thread.sleep(600); byText(arg).performClick(); break;
            case "back": top().onBackPressed(); break;
            case "paid": server.markPaid(arg.isEmpty() ? top().getIntent().getStringExtra("order") : arg); break;
            case "initdata": server.setInit(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
            case "wait": long ms = Long.parseLong(arg.isEmpty() ? "1000" : arg); Thread.sleep(ms); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)); break;
            case "relaunch": launch(); break;
            case "web": android.webkit.WebView w = (android.webkit.WebView) view("my_web_view"); shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, arg); break;
            case "sms": com.altario.api.SdkApi.acquirePhoneCode(host, null); break;
            case "payPsw": String[] pp = arg.split("=", 2); com.altario.manager.AccountManager.setPhoneBound(host, pp[0], server.lastCode(pp[0]), pp[1], true, null); break;
            case "voucher": server.addVoucher(arg.contains(":") ? arg.split(":")[0] : com.altario.manager.ConfigManager.getInstance().getUserData(host).getUsername(), Integer.parseInt(arg.substring(arg.indexOf(':') + 1))); break;
            case "sent": System.out.println("[server] " + server.lastRequest(Integer.parseInt(arg))); break;
            case "file": server.addFile(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
            case "net": net(!arg.equals("off")); break;
            case "notice": server.addNotice(arg); break;
            case "info": HostActivity.print("oaid=" + com.altario.manager.Entrance.getInstance().getOAID(host) + " sdkVersion=" + com.altario.manager.Entrance.getInstance().getSdkVersion(host)); break;
            case "destroy": com.altario.manager.Entrance.getInstance().destroy(host); break;
            case "pause": for (ActivityController<? extends Activity> c : screens) if (c.get() == host) c.pause(); break;
            case "resume": for (ActivityController<? extends Activity> c : screens) if (c.get() == host) c.resume(); break;
            case "crash": Thread crash = new Thread(() -> { throw new IllegalStateException(arg); }); crash.start(); crash.join(); break;
            case "dialog": ArrayList<View> dh = new ArrayList<>(); ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(dh, arg, View.FIND_VIEWS_WITH_TEXT); dh.get(dh.size() - 1).performClick(); break;
            case "tab": ((ViewGroup) view("my_navigation_bar")).getChildAt(Integer.parseInt(arg)).performClick(); break;
            case "js": ((com.altario.view.webview.CommonWebViewClient) shadowOf((android.webkit.WebView) view("my_web_view")).getJavascriptInterface("SdkItemClickListener")).JS2And(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
            case "float": if (arg.isEmpty()) { touch(MotionEvent.ACTION_DOWN, 0, 0); touch(MotionEvent.ACTION_UP, 0, 0); } else { ArrayList<View> fh = new ArrayList<>(); floats().get(0).findViewsWithText(fh, arg, View.FIND_VIEWS_WITH_TEXT); ((View) fh.get(0).getParent()).performClick(); } break;
            case "drag": String[] xy = arg.split(","); touch(MotionEvent.ACTION_DOWN, 0, 0); touch(MotionEvent.ACTION_MOVE, Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); pump(); touch(MotionEvent.ACTION_MOVE, Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); touch(MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
            case "show": break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        pump();
        System.out.println("[screen] " + show());
    }

    /** 处理主线程消息、后台请求和新打开的界面，直到安静下来 */
    public static void pump() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 400) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                open(next);
                busy = true;
            }
            for (int i = screens.size() - 1; i > 0; i--) {
                if (screens.get(i).get().isFinishing()) {
                    boolean wasTop = i == screens.size() - 1;
                    ActivityController<? extends Activity> gone = screens.remove(i);
                    (wasTop ? gone.pause() : gone).stop().destroy();
                    if (wasTop) {
                        screens.get(i - 1).resume(); // 下面的界面回到前台
                    }
                    busy = true;
                }
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    static void open(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("[intent] " + intent);
            return;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.get(screens.size() - 1).pause(); // 被新界面盖住的界面进入后台
        screens.add(Robolectric.buildActivity(cls, intent).setup());
    }

    public static Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    public static View view(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Activity act = top();
        int id = act.getResources().getIdentifier(name, "id", act.getPackageName());
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (v == null) {
            v = shown(act.getWindow().getDecorView(), id, null);
        }
        if (v == null) {
            v = act.findViewById(id);
        }
        if (v == null) {
            throw new IllegalStateException(name + " not on " + act.getClass().getSimpleName());
        }
        return v;
    }

    /** 点带这段文字的控件：先找弹出的列表、对话框，再找当前界面 */
    static void tap(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> hits = new ArrayList<>();
        if (popup != null && popup.isShowing()) {
            popup.getContentView().findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        }
        if (hits.isEmpty() && dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        }
        if (hits.isEmpty()) {
            top().getWindow().getDecorView().findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View hit = hits.get(0);
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
    }

    /** 对话框或当前界面上写着这段文字的可见控件 */
    public static View byText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? shown(dialog.getWindow().getDecorView(), 0, text) : null;
        return v != null ? v : shown(top().getWindow().getDecorView(), 0, text);
    }

    /** 可见的那个同名控件（隐藏的 Fragment 里也有同名控件） */
    static View shown(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text == null ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 加在示例游戏窗口上、还没移除的悬浮球视图（不含各界面自己的窗口），先加的是悬浮球，后加的是隐藏区域 */
    public static List<View> floats() {
        List<View> list = new ArrayList<>();
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(host.getWindowManager())).getViews()) {
            if (!w.getClass().getSimpleName().equals("DecorView") && w.isAttachedToWindow()) {
                list.add(w);
            }
        }
        return list;
    }

    /** 在悬浮球主图标上按下、移动或松手 */
    static void touch(int action, float x, float y) {
        ViewGroup root = (ViewGroup) floats().get(0);
        View icon = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            icon = root.getChildAt(i) instanceof TextView ? root.getChildAt(i) : icon;
        }
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** 当前界面：Activity、可见文字、最近的 Toast、悬浮球 */
    public static String show() {
        Activity act = top();
        StringBuilder sb = new StringBuilder(act.getClass().getSimpleName()).append(' ');
        texts(act.getWindow().getDecorView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append(" dialog:");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            sb.append(" popup:");
            texts(popup.getContentView(), sb);
        }
        StringBuilder fl = new StringBuilder();
        for (View w : act == host ? floats() : new ArrayList<View>()) { // 悬浮球在游戏的窗口上，别的界面盖住时看不见
            texts(w, fl);
        }
        if (fl.length() > 0) { // 悬浮球展开的项
            sb.append(" float:").append(fl);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append(" toast:").append(ShadowToast.getTextOfLatestToast());
        }
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.webkit.WebView) {
            sb.append("[web:").append(((android.webkit.WebView) v).getUrl()).append(']');
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
