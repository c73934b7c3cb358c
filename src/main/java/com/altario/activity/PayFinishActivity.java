/*
 * Shows a confirmation page after a payment and reports success when the user leaves it. onCreate
 * inflates the layout and then runs initData, initViews and loadData in that order; only initViews
 * does any work. The submit button, the back key and the title bar's right button all go through
 * exit, which tells SdkCore the payment succeeded and then closes the page.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.altario.manager.SdkCore;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.view.SmallTitleBar;

public class PayFinishActivity extends BaseActivity implements View.OnClickListener, SmallTitleBar.TitleBarListener {
    private SmallTitleBar titleBar;
    private Button submitBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        SdkContext.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("my_activity_pay_finish"));
        initData(savedInstanceState);
        initViews();
        loadData();
    }

    private void initData(Bundle savedInstanceState) {
    }

    private void initViews() {
        titleBar = findViewByName("my_title_bar");
        titleBar.setup(this, this);
        titleBar.setLeftVisible(false).setTitle(getString("my_tips")).setRightVisible(true);

        submitBtn = findViewByName("my_submit_btn");
        submitBtn.setOnClickListener(this);
    }

    private void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Taps flagged by ClickUtils.isFastClick are ignored, so a quick double tap does not run
        // exit and the success callback twice.
        if (!ClickUtils.isFastClick()) {
            if (view.equals(submitBtn)) {
                exit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        SdkCore.getInstance().callbackPaySuccess();
        closePage();
    }

    /**
     * The left button is hidden in initViews, so this does nothing.
     */
    @Override
    public void onTitleBarLeftClick() {
    }

    @Override
    public void onTitleBarRightClick() {
        exit();
    }
}
