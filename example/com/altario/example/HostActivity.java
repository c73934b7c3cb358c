package com.altario.example;

import android.app.Activity;
import android.os.Bundle;

import com.altario.manager.Entrance;
import com.altario.open.ExitListener;
import com.altario.open.InitListener;
import com.altario.open.LoginListener;
import com.altario.open.PayListener;
import com.altario.open.RewardListener;
import com.altario.open.SimpleCallback;
import com.altario.open.UserInfo;
import com.altario.open.VerifyInfo;

import java.util.ArrayList;
import java.util.List;

/** 示例游戏：只做游戏方的部分，调用 Entrance 并打印 SDK 交回的结果 */
public class HostActivity extends Activity {
    static final String APP_ID = "1001";
    static final String APP_KEY = "key1001";
    static final String PACKET_ID = "2001";
    static final String SUPER_APP_ID = "3001";

    /** SDK 交回的结果，依次记录 */
    public static final List<String> results = new ArrayList<>();

    static void print(String result) {
        results.add(result);
        System.out.println("[host] " + result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        Entrance.getInstance().init(this, APP_ID, APP_KEY, PACKET_ID, 1, SUPER_APP_ID, false, 0, new InitListener() {
            @Override
            public void onSuccess() {
                print("init: onSuccess");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Entrance.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Entrance.getInstance().onPause(this);
    }

    public void login() {
        Entrance.getInstance().login(this, new LoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                print("login: onSuccess " + userInfo);
            }

            @Override
            public void onCancel() {
                print("login: onCancel");
            }

            @Override
            public void onLogout() {
                print("login: onLogout");
            }
        });
    }

    public void pay(int money, String title) {
        Entrance.getInstance().pay(this, money, title, title, "cp-" + results.size(), new PayListener() {
            @Override
            public void onSuccess() {
                print("pay: onSuccess");
            }

            @Override
            public void onFail() {
                print("pay: onFail");
            }

            @Override
            public void onCancel() {
                print("pay: onCancel");
            }
        });
    }

    public void exit() {
        Entrance.getInstance().exit(this, new ExitListener() {
            @Override
            public void exitByCp() {
                print("exit: exitByCp");
            }

            @Override
            public void exitBySDK() {
                print("exit: exitBySDK");
            }
        });
    }

    public void verify() {
        Entrance.getInstance().verify(this, new SimpleCallback<VerifyInfo>() {
            @Override
            public void callback(VerifyInfo result) {
                print("verify: " + result);
            }
        });
    }

    public void reward(boolean bind) {
        RewardListener listener = new RewardListener() {
            @Override
            public void onCompleted() {
                print("reward: onCompleted");
            }

            @Override
            public void onFail(String message) {
                print("reward: onFail " + message);
            }
        };
        if (bind) {
            Entrance.getInstance().checkBindReward(this, SUPER_APP_ID, "r1", "", listener);
        } else {
            Entrance.getInstance().checkVerifyReward(this, SUPER_APP_ID, "r1", "", listener);
        }
    }
}
