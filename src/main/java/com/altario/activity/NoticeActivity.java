/*
 * Hosts one of four content fragments chosen by an integer type. restoreState maps the type to a
 * fragment name, getFragmentTag returns that name, and createFragment builds the matching fragment
 * with the url as its only argument under KEY_URL. The type and url come from the intent on first
 * launch and from saved state after recreation.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.EventFragment;
import com.altario.fragment.MessageFragment;
import com.altario.fragment.NoticeFragment;
import com.altario.fragment.PreDownloadNoticeFragment;
import com.altario.resource.SdkContext;

public class NoticeActivity  extends BaseFragmentActivity {
    public static final String KEY_URL = "url";
    /**
     * Private key, so start is the only way in this code to set the type extra.
     */
    private static final String KEY_TYPE = "type";
    // 公告的类型
    public static final int TYPE_NOTICE = 0;
    // 预下载的公告
    public static final int TYPE_PRE_DOWNLOAD = 1;
    // 消息的类型
    public static final int TYPE_MESSAGE = 2;
    // 活动的类型
    public static final int TYPE_EVENT = 3;
    private String url;
    private String fragmentName;
    private int mType;

    public static void start(Context context, int type, String url) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        SdkContext.startActivityIntent(context, intent);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.url = savedInstanceState.getString(KEY_URL);
            // getInt without a default returns 0 when the key is missing, which maps to the notice
            // fragment.
            this.mType = savedInstanceState.getInt(KEY_TYPE);
        } else {
            this.url = getIntent().getStringExtra(KEY_URL);
            this.mType = getIntent().getIntExtra(KEY_TYPE, 0);
        }

        // For example, type 2 selects "MessageFragment", while an unknown value such as 7 falls to
        // the default and selects "NoticeFragment".
        switch (mType)
        {
            case TYPE_EVENT:
                this.fragmentName = "EventFragment";
                break;
            case TYPE_MESSAGE:
                this.fragmentName = "MessageFragment";
                break;
            case TYPE_PRE_DOWNLOAD:
                this.fragmentName = "PreDownloadNoticeFragment";
                break;
            case TYPE_NOTICE:
            default:
                this.fragmentName = "NoticeFragment";
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void fillViews() {

    }

    @Override
    protected String getFragmentTag() {
        // Returns null until restoreState has set the name.
        return fragmentName;
    }

    @Override
    protected BaseFragment createFragment(String name) {
        // Every fragment type receives the same bundle, containing only the url.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        if("PreDownloadNoticeFragment".equals(name))
        {
            PreDownloadNoticeFragment fragment = new PreDownloadNoticeFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        if("MessageFragment".equals(name))
        {
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        if("EventFragment".equals(name))
        {
            EventFragment fragment = new EventFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        // Handles the "NoticeFragment" name and any name not matched above.
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_URL, this.url);
        outState.putInt(KEY_TYPE, this.mType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_notice";
    }

    @Override
    protected String getContainerId() {
        return "my_container";
    }
}
