/*
 * Password recovery screen that starts with FindPswFragment and builds ResetPswFragment when that
 * name is requested. It keeps no state of its own.
 */
package com.altario.activity;

import android.content.Context;
import android.os.Bundle;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.FindPswFragment;
import com.altario.fragment.ResetPswFragment;
import com.altario.resource.SdkContext;

public class FindPswActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        SdkContext.startActivityClass(context, FindPswActivity.class);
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
        return "my_activity_find_psw";
    }

    @Override
    protected BaseFragment createFragment(String name) {
        // Only the exact name "ResetPswFragment" selects the reset step; any other name, null
        // included, falls back to FindPswFragment.
        if ("ResetPswFragment".equals(name)) {
            return new ResetPswFragment();
        }
        return new FindPswFragment();
    }

    @Override
    protected String getFragmentTag() {
        return "FindPswFragment";
    }

    @Override
    protected String getContainerId() {
        return "my_container";
    }
}
