/*
 * Hosts the unbind flow as a fragment activity: it supplies its base class with the layout and
 * container resource names and the default fragment name, and builds each requested fragment in
 * createFragment.
 */
package com.altario.activity;

import android.content.Context;
import android.os.Bundle;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.UnBindFragment;
import com.altario.fragment.UnbindSuccessFragment;
import com.altario.resource.SdkContext;

public class UnbindActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        SdkContext.launch(context, UnbindActivity.class);
    }

    @Override
    protected void readArguments(Bundle args) {
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_unbind";
    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }

    @Override
    protected String getDefaultFragmentName() {
        return "UnBindFragment";
    }

    @Override
    protected BaseFragment createFragment(String fragmentName) {
        // Only the exact name "UnbindSuccessFragment" gives the success page; any other name gives
        // the unbind form, including null and the default "UnBindFragment".
        if ("UnbindSuccessFragment".equals(fragmentName)) {
            return new UnbindSuccessFragment();
        }
        return new UnBindFragment();
    }
}
