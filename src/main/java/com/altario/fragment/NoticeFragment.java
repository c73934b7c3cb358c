package com.altario.fragment;

import com.altario.activity.NoticeActivity;
import com.altario.manager.NoticeManager;

/**
 * 公告页面：显示公告网页，关闭后继续初始化/登录流程
 */
public class NoticeFragment extends BaseCommonWebWithTitleBarFragment {

    @Override
    protected String getTitle() {
        return getString("my_notice_title");
    }

    @Override
    protected void loadContent() {
        webView.loadUrl(getArguments().getString(NoticeActivity.KEY_URL));
    }

    @Override
    protected void exit() {
        NoticeManager.getInstance().onFinish();
        super.exit();
    }
}
