/*
 * Hosts HelpFragment and carries an integer funType taken from the intent, defaulting to 0. The
 * value is kept across recreation through the saved-instance bundle and is exposed through
 * getFunType.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.HelpFragment;
import com.altario.resource.SdkContext;

/**
 * Description: Activity form of help
 */
public class HelpActivity extends BaseFragmentActivity {

    public static final String KEY_FUN_TYPE = "FunType";

    private int funType;

    public static void start(Context context) {
        // The one-argument form launches with funType 0.
        HelpActivity.start(context, 0);
    }

    public static void start(Context context, int funType) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra(KEY_FUN_TYPE, funType);
        SdkContext.startActivityIntent(context, intent);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.funType = savedInstanceState.getInt(KEY_FUN_TYPE, 0);
        } else {
            // A null intent or a missing extra both give funType 0.
            funType = getIntent() != null ? getIntent().getIntExtra(KEY_FUN_TYPE, 0) : 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before calling the superclass so the value is part of the bundle the framework
        // stores.
        savedInstanceState.putInt(KEY_FUN_TYPE, funType);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void fillViews() {

    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_help";
    }

    @Override
    protected BaseFragment createFragment(String name) {
        return new HelpFragment();
    }

    @Override
    protected String getFragmentTag() {
        return "HelpFragment";
    }

    @Override
    protected String getContainerId() {
        return "my_container";
    }

    public int getFunType() {
        return funType;
    }

}
