package com.altario.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altario.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * README 的启动命令：在 Robolectric 下启动示例游戏，对着 SDK 服务端替身，按 -Dsteps 一步步操作并打印结果。
 * 步骤以 ; 分隔：login pay:金额:商品 center exit verify bindReward verifyReward switch collect:类型:等级:角色名
 * type:控件名=文字 code:控件名=手机号(填入服务端发出的验证码) click:控件名 back paid:订单号(服务端把该订单记为已支付) show wait
 * tap:文字(点对话框或页面上文字为此的控件) sent:协议号(打印服务端最后收到的该协议) initdata:键=值(初始化数据加一项) file:路径=内容(服务端提供下载)
 * init(游戏再启动一次) net:off|on notice:地址(公告) info(OAID与SDK版本) destroy pause resume crash:信息(后台线程崩溃)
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
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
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
            case "tap": Thread.sleep(600); withText(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : top().getWindow().getDecorView(), arg).performClick(); break;
            case "back": top().onBackPressed(); break;
            case "paid": server.markPaid(arg); break;
            case "wait": Thread.sleep(Long.parseLong(arg.isEmpty() ? "1000" : arg)); break;
            case "sent": System.out.println("[server] " + server.lastRequest(Integer.parseInt(arg))); break;
            case "initdata": server.setInit(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
            case "file": server.addFile(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
            case "init": screens.add(Robolectric.buildActivity(HostActivity.class).setup()); host = (HostActivity) top(); break;
            case "net": System.setProperty("http.proxyPort", arg.equals("off") ? "1" : String.valueOf(server.port())); break;
            case "notice": server.addNotice(arg); break;
            case "info": HostActivity.print("oaid=" + com.altario.manager.Entrance.getInstance().getOAID(host) + " sdkVersion=" + com.altario.manager.Entrance.getInstance().getSdkVersion(host)); break;
            case "destroy": com.altario.manager.Entrance.getInstance().destroy(host); break;
            case "pause": for (ActivityController<? extends Activity> c : screens) if (c.get() == host) c.pause(); break;
            case "resume": for (ActivityController<? extends Activity> c : screens) if (c.get() == host) c.resume(); break;
            case "crash": Thread crash = new Thread(() -> { throw new IllegalStateException(arg); }); crash.start(); crash.join(); break;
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
                    screens.remove(i).pause().stop().destroy();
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
            v = shown(act.getWindow().getDecorView(), id);
        }
        if (v == null) {
            v = act.findViewById(id);
        }
        if (v == null) {
            throw new IllegalStateException(name + " not on " + act.getClass().getSimpleName());
        }
        return v;
    }

    /** 可见的那个同名控件(隐藏的 Fragment 里也有同名控件) */
    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 可见的、文字为 text 的控件(对话框的按钮没有 id) */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 当前界面：Activity、可见文字、最近的 Toast */
    public static String show() {
        Activity act = top();
        StringBuilder sb = new StringBuilder(act.getClass().getSimpleName()).append(' ');
        texts(act.getWindow().getDecorView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append(" dialog:");
            texts(dialog.getWindow().getDecorView(), sb);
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
