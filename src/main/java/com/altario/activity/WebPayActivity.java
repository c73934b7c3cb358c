/*
 * Hosts one payment web fragment, chosen by the integer type: 0, 1 and 2 select the Ali, Ten and
 * Union pay fragments. The static start method packs the type and six strings into the Intent.
 * initArgs reads them back, preferring saved state, and onSaveInstanceState writes them under the
 * same keys. getFragmentTag and getFragment both derive from type, and getFragment copies the six
 * strings into the new fragment's argument Bundle. The layout and container come from the resource
 * names returned by the two name overrides.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altario.fragment.AliPayFragment;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.TenPayFragment;
import com.altario.fragment.UnionPayFragment;
import com.altario.resource.SdkContext;

public class WebPayActivity extends BaseFragmentActivity {
    /**
     * Private because the type is used only here and never goes into the fragment arguments; the
     * public keys also serve as argument keys for the fragments.
     */
    private static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_ON_RESULT = "onResult";
    public static final String EXTRA_ORDER = "order";
    public static final String EXTRA_METHOD = "method";

    /**
     * These values are what getFragmentName and createFragment switch on, so both methods must be
     * kept in step if one is added.
     */
    public static final int TYPE_ALI_PAY = 0;
    public static final int TYPE_TEN_PAY = 1;
    public static final int TYPE_UNION_PAY = 2;

    protected int type;
    protected String method;
    protected String title;
    protected String url;
    protected String param;
    protected String onResult;
    protected String order;

    public static void start(Context context, int type, String title, String url, String param, String onResult, String order, String method) {
        Intent intent = new Intent(context, WebPayActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PARAM, param);
        intent.putExtra(EXTRA_ON_RESULT, onResult);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_METHOD, method);
        SdkContext.startActivity(context, intent);
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        // Saved state wins over the Intent. getInt returns 0 when the key is missing, which equals
        // TYPE_ALI_PAY and matches the Intent default.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(EXTRA_TYPE);
            title = savedInstanceState.getString(EXTRA_TITLE);
            url = savedInstanceState.getString(EXTRA_URL);
            param = savedInstanceState.getString(EXTRA_PARAM);
            onResult = savedInstanceState.getString(EXTRA_ON_RESULT);
            order = savedInstanceState.getString(EXTRA_ORDER);
            method = savedInstanceState.getString(EXTRA_METHOD);
        } else {
            type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ALI_PAY);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            url = getIntent().getStringExtra(EXTRA_URL);
            param = getIntent().getStringExtra(EXTRA_PARAM);
            onResult = getIntent().getStringExtra(EXTRA_ON_RESULT);
            order = getIntent().getStringExtra(EXTRA_ORDER);
            method = getIntent().getStringExtra(EXTRA_METHOD);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_TYPE, type);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_PARAM, param);
        outState.putString(EXTRA_ON_RESULT, onResult);
        outState.putString(EXTRA_ORDER, order);
        outState.putString(EXTRA_METHOD, method);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }


    @Override
    protected String getLayoutResName() {
        return "my_activity_common_web";
    }


    @Override
    protected String getFragmentTag() {
        // The tag follows type, so for type 1 it is "TenPayFragment", the same class that
        // createFragment builds for that type.
        return getFragmentName(type);
    }

    /**
     * Returns null for any type other than the three constants.
     */
    protected String getFragmentName(int type) {
        switch (type) {
            case TYPE_ALI_PAY:
                return "AliPayFragment";
            case TYPE_TEN_PAY:
                return "TenPayFragment";
            case TYPE_UNION_PAY:
                return "UnionPayFragment";
            default:
                return null;
        }
    }

    @Override
    protected BaseFragment getFragment(String tag) {
        // The tag argument is not read; the fragment and its arguments are built from the fields
        // that initArgs restored.
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_PARAM, param);
        args.putString(EXTRA_ON_RESULT, onResult);
        args.putString(EXTRA_ORDER, order);
        args.putString(EXTRA_METHOD, method);

        BaseFragment fragment = createFragment(type);
        fragment.setArguments(args);
        return fragment;
    }

    protected BaseFragment createFragment(int type) {
        switch (type) {
            case TYPE_ALI_PAY:
                return new AliPayFragment();
            case TYPE_TEN_PAY:
                return new TenPayFragment();
            case TYPE_UNION_PAY:
                return new UnionPayFragment();
            default:
                return null;
        }
    }

    @Override
    protected void initData() {

    }
}
