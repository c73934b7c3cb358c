/*
 * Shows a web page inside a CommonWebFragment. start packs title, url and showExit into the
 * intent, and restoreState reads them back from saved state or from the intent. createFragment
 * then copies the same three values into the fragment's argument bundle under the same keys, so
 * the keys stay shared between the activity and the fragment. onSaveInstanceState writes them back
 * so a recreated screen rebuilds the same page.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.CommonWebFragment;
import com.altario.resource.SdkContext;

/**
 * 通用的网页内容
 */
public class CommonWebActivity extends BaseFragmentActivity {
    // bundle key
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_SHOW_EXIT = "show_exit";
    // 显示的文本
    protected String title;
    // 网址
    protected String url;
    protected boolean showExit;

    public static void start(Context context, String title, String url) {
        // The three-argument form always uses false for showExit.
        start(context, title, url, false);
    }

    public static void start(Context context, String title, String url, boolean showExit) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_EXIT, showExit);
        SdkContext.startActivityIntent(context, intent);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state wins over the intent; a missing title or url comes back null and a
            // missing showExit comes back false.
            this.title = savedInstanceState.getString(KEY_TITLE);
            this.url = savedInstanceState.getString(KEY_URL);
            this.showExit = savedInstanceState.getBoolean(KEY_SHOW_EXIT);
        } else {
            this.title = getIntent().getStringExtra(KEY_TITLE);
            this.url = getIntent().getStringExtra(KEY_URL);
            this.showExit = getIntent().getBooleanExtra(KEY_SHOW_EXIT, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_TITLE, this.title);
        outState.putString(KEY_URL, this.url);
        outState.putBoolean(KEY_SHOW_EXIT, this.showExit);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected BaseFragment createFragment(String name) {
        // Builds the arguments from the fields set by restoreState, so it uses whatever title, url
        // and showExit were restored.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_SHOW_EXIT, showExit);
        CommonWebFragment fragment = new CommonWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void fillViews() {

    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_common_web";
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected String getFragmentTag() {
        return "CommonWebFragment";
    }

    @Override
    protected String getContainerId() {
        return "my_container";
    }
}
