/*
 * Hosts ChangeLoginPswFragment in the my_container view below a title bar that shows the left
 * button and hides the right one. It keeps no state, so restoreState and fillViews are empty. Back
 * press and the right-button callback both close the screen through exit.
 */
package com.altario.activity;

import android.content.Context;
import android.os.Bundle;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.ChangeLoginPswFragment;
import com.altario.resource.SdkContext;
import com.altario.view.TitleBar;

public class ChangePswActivity extends BaseFragmentActivity implements TitleBar.TitleBarListener {
    public static void start(Context context) {
        SdkContext.startActivityClass(context, ChangePswActivity.class);
    }

    /** title bar */
    private TitleBar titleBar;

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.setCallbacks(this, this);
        titleBar.setLeftVisible(true).setTitle(getString("my_change_login_psw")).setRightVisible(false);
    }

    @Override
    protected void fillViews() {

    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_change_password";
    }

    @Override
    protected BaseFragment createFragment(String str) {
        // Ignores the requested name and returns the change-password fragment every time.
        return new ChangeLoginPswFragment();
    }

    @Override
    protected String getFragmentTag() {
        return "ChangeLoginPswFragment";
    }

    @Override
    protected String getContainerId() {
        return "my_container";
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        finishSelf();
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        exit();
    }
}
