/*
 * Login screen that starts with AccountLoginFragment. A request for "PhoneLoginFragment" builds
 * the phone login fragment instead.
 */
package com.altario.activity;

import android.content.Context;
import android.os.Bundle;

import com.altario.fragment.AccountLoginFragment;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.PhoneLoginFragment;
import com.altario.resource.SdkContext;

public class LoginActivity  extends BaseFragmentActivity {
    public static void start(Context context) {
        SdkContext.startActivityClass(context, LoginActivity.class);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void fillViews() {

    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_login";
    }

    @Override
    protected BaseFragment createFragment(String name) {
        // Any name other than "PhoneLoginFragment", null included, yields the account login
        // fragment.
        if ("PhoneLoginFragment".equals(name))
            return new PhoneLoginFragment();
        return new AccountLoginFragment();
    }

    @Override
    protected String getFragmentTag() {
        return "AccountLoginFragment";
    }

    @Override
    protected String getContainerId() {
        return "my_container";
    }
}
