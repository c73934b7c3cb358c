package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altario.api.ResultCallback;
import com.altario.bean.TouristInfo;
import com.altario.bean.UserData;
import com.altario.manager.AccountManager;
import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;

/**
 * 自动登录：显示“正在登录”的账号，稍候用保存的账号登录；期间可点“切换账号”改去登录页
 */
public class AutoLoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_TYPE = "type";
    /** 登录方式：账号密码 */
    private static final int TYPE_ACCOUNT = 0;
    /** 登录方式：手机号与登录令牌 */
    private static final int TYPE_PHONE = 1;
    /** 登录方式：游客账号 */
    private static final int TYPE_TOURIST = 2;
    private static final long LOGIN_DELAY = 1500;

    private String account;
    private String secret;
    private int type;
    private View switchButton;

    public static void start(Context context, String account, String secret, int type) {
        Intent intent = new Intent(context, AutoLoginActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_SECRET, secret);
        intent.putExtra(KEY_TYPE, type);
        SdkContext.startActivityIntent(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_auto_login"));
        account = getIntent().getStringExtra(KEY_ACCOUNT);
        secret = getIntent().getStringExtra(KEY_SECRET);
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_ACCOUNT);
        ((TextView) findViewByName("my_account_tv")).setText(account);
        switchButton = findViewByName("my_switch_account_btn");
        switchButton.setOnClickListener(this);
        switchButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                login();
            }
        }, LOGIN_DELAY);
    }

    private void login() {
        if (isFinishing()) {
            return;
        }
        switchButton.setEnabled(false);
        ResultCallback<UserData> callback = new ResultCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                SdkCore.getInstance().onLoginSuccess(getApplicationContext(), false,
                        type == TYPE_PHONE ? 5 : type == TYPE_TOURIST ? 6 : 0);
                finishSelf();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
                gotoLogin();
            }
        };
        if (type == TYPE_PHONE) {
            AccountManager.loginByToken(this, account, secret, false, callback);
        } else if (type == TYPE_TOURIST) {
            TouristInfo info = new TouristInfo();
            info.setUsername(account);
            info.setPsw(secret);
            AccountManager.loginWithSavedAccount(this, info, false, callback);
        } else {
            AccountManager.login(this, account, secret, false, callback);
        }
    }

    private void gotoLogin() {
        LoginActivity.start(this);
        finishSelf();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(switchButton)) {
            gotoLogin();
        }
    }

    @Override
    public void onBackPressed() {
        // 登录中不响应返回键
    }
}
