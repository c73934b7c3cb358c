/*
 * Shows the user center gift page in a web view with no custom title. When created it stores the
 * packet list id from the init config in preferences and updates a float item. Once the activity
 * exists it hides the host's gift badge, and on resume it reloads the page if the shared exit flag
 * is set. The host must be a UserCenterActivity.
 */
package com.altario.fragment;

import android.os.Bundle;
import android.view.View;

import com.altario.activity.UserCenterActivity;
import com.altario.manager.ConfigManager;
import com.altario.manager.ExitFlagManager;
import com.altario.manager.SdkCore;
import com.altario.manager.WebManager;
import com.altario.resource.PrefsHelper;

public class GiftFragment extends BaseCommonWebFragment {

    public static final String PAGE_NAME = "GiftFragment";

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
        return 3;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Copies the current packet list id into preferences under "app_packet_list_id" each time
        // the page is created.
        PrefsHelper.getInstance(activity).putString(
                "app_packet_list_id",
                ConfigManager.getInstance().getInitData(activity).getPacketListId());
        SdkCore.getInstance().updateFloatItem(activity, 2);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        progressBar = findView(contentView, "my_progress_bar");
        webView = findView(contentView, "my_web_view");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a UserCenterActivity.
        UserCenterActivity uca = (UserCenterActivity) activity;
        uca.setGiftBadgeVisible(false);
    }

    @Override
    protected String getTitle() {
        return getString("my_center_gift");
    }

    @Override
    protected void loadPage() {
        String url = WebManager.buildUserUrl(activity);
        webView.loadUrl(url);
    }

    @Override
    public void goBack() {
        // 不响应后退功能
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so each time it is set it causes only one reload.
        if (ExitFlagManager.getFlag()) {
            ExitFlagManager.setFlag(false);
            webView.reload();
        }
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
