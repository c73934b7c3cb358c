package com.altario.activity;

import android.content.Context;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.BindCenterFragment;
import com.altario.fragment.BoundCenterFragment;
import com.altario.manager.ConfigManager;
import com.altario.resource.SdkContext;

/**
 * 绑定中心：未绑定手机时显示绑定页，已绑定时显示已绑定页（可去解绑）
 */
public class BindCenterActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        SdkContext.launch(context, BindCenterActivity.class);
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_bind_center";
    }

    @Override
    protected String getDefaultFragmentName() {
        return ConfigManager.getInstance().getUserData(this).isPhoneBound() ? "BoundCenterFragment" : "BindCenterFragment";
    }

    @Override
    protected BaseFragment createFragment(String name) {
        if ("BoundCenterFragment".equals(name)) {
            return new BoundCenterFragment();
        }
        return new BindCenterFragment();
    }
}
