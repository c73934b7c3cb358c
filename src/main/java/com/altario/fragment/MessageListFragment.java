/*
 * Shows the user center message list in a web view with no custom title. It updates a float item
 * when created and hides the host's message badge once the activity exists. The page reports its
 * unread count through a JavaScript call; the count is stored in the cached user data and shows or
 * hides the badge again. The host must be a UserCenterActivity.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.view.View;

import com.altario.activity.UserCenterActivity;
import com.altario.manager.ConfigManager;
import com.altario.manager.SdkCore;
import com.altario.manager.WebManager;

public class MessageListFragment extends BaseCommonWebFragment {

    public static final String PAGE_NAME = "MessageListFragment";

    @Override
    protected String getLayoutResName() {
        return "my_fragment_center_webview";
    }

    @Override
    protected boolean hasCustomTitle() {
        return false;
    }

    @Override
    protected int getWebType() {
        return 7;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SdkCore.getInstance().updateFloatItem(activity, 1);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        progressBar = findView(contentView, "my_progress_bar");
        webView = findView(contentView, "my_web_view");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserCenterActivity uca = (UserCenterActivity) activity;
        uca.setMessageBadgeVisible(false);
    }

    @Override
    protected String getTitle() {
        return getString("my_center_message");
    }

    @Override
    protected void loadPage() {
        WebManager.loadMsgPage(activity, webView);
    }

    @Override
    public void onJsCall(String methodName, String callKey, String param) {
        // A param that does not parse as an integer counts as 0, so "3" shows the badge while ""
        // or "abc" hides it. The count is saved to the cache before the badge updates.
        if ("setUnreadMsgCount".equals(methodName)) {
            int unreadCount = 0;
            try {
                unreadCount = Integer.parseInt(param);
            } catch (Exception e) {
            }
            ConfigManager.getInstance().getUserData(activity).setUnreadMsgCount(unreadCount);
            ConfigManager.getInstance().saveCache(activity);
            UserCenterActivity uca = (UserCenterActivity) activity;
            uca.setMessageBadgeVisible(unreadCount > 0);
        }
    }

    @Override
    public void goBack() {
        // 不响应后退功能
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
