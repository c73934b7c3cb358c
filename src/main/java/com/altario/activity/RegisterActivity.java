/*
 * Registration screen that hosts one of three registration fragments. It picks the first one from
 * the init data's register type and the tourist settings, and keeps no state of its own.
 */
package com.altario.activity;

import android.content.Context;
import android.os.Bundle;

import com.altario.bean.InitData;
import com.altario.manager.ConfigManager;
import com.altario.fragment.AccountRegisterFragment;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.PhoneRegisterFragment;
import com.altario.fragment.TouristFragment;
import com.altario.resource.SdkContext;

public class RegisterActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        SdkContext.launch(context, RegisterActivity.class);
    }

    @Override
    protected void initData(Bundle saved) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_register";
    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }

    @Override
    protected String getDefaultFragment() {
        // The choice, traced: tourist enabled, register type 2 and no tourist account gives
        // TouristFragment. Type 2 with an existing tourist account, or with tourist disabled,
        // falls through to PhoneRegisterFragment. Type 1 gives AccountRegisterFragment, and any
        // other type also gives PhoneRegisterFragment.
        InitData initData = ConfigManager.getInstance().getInitData(this);
        if (SdkContext.isTouristEnabled(this) && initData.getRegisterType() == 2
                && !SdkContext.hasTouristAccount(SdkContext.getContext())) {
            return "TouristFragment";
        }
        if (initData.getRegisterType() == 1) {
            return "AccountRegisterFragment";
        }
        return "PhoneRegisterFragment";
    }

    @Override
    public void switchFragment(BaseFragment baseFragment, boolean animation, boolean back) {
        // The keyboard is hidden before every page change so that it does not stay open over the
        // next fragment.
        hideKeyboard();
        super.switchFragment(baseFragment, animation, back);
    }

    @Override
    protected BaseFragment createFragment(String pageName) {
        if ("AccountRegisterFragment".equals(pageName)) {
            return new AccountRegisterFragment();
        } else if ("TouristFragment".equals(pageName)) {
            return new TouristFragment();
        }
        return new PhoneRegisterFragment();
    }
}
