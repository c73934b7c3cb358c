/*
 * Hosts the user center as a fragment activity with a four-tab navigation bar. The launch
 * entrance, read from the intent or saved state, picks both the first fragment and the selected
 * tab. The account, message and gift tabs swap fragments through onFragmentSwitched, while the
 * help tab opens HelpActivity. Each page shown is reported through ReportManager, except the first
 * page of a launch from the float entry. On every resume the bar is reselected and the message
 * count is fetched to set the message badge.
 */
package com.altario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.altario.api.ResultCallback;
import com.altario.fragment.BaseFragment;
import com.altario.fragment.GiftFragment;
import com.altario.fragment.MessageListFragment;
import com.altario.fragment.UserCenterFragment;
import com.altario.manager.ActivityFlags;
import com.altario.manager.MessageManager;
import com.altario.manager.ReportManager;
import com.altario.resource.SdkContext;
import com.altario.util.ClickUtils;
import com.altario.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心
 */
public class UserCenterActivity extends BaseFragmentActivity
        implements View.OnClickListener, NavigationBar.OnTabSelectedListener {

    /**
     * These values equal the ids given to buildTab and are what onTabSelected switches on, so the
     * order in buildTabs must match them.
     */
    public static final int TAB_ACCOUNT = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_GIFT = 2;
    public static final int TAB_HELP = 3;

    /**
     * An entrance value says which page opens first; any value other than message or gift opens
     * the account page.
     */
    public static final int ENTRANCE_DEFAULT = 0;
    public static final int ENTRANCE_MESSAGE = 1;
    public static final int ENTRANCE_GIFT = 2;

    private static final String ENTRANCE_KEY = "entrance";

    private NavigationBar navigationBar;
    private ImageView closeButton;

    private int entrance;
    private int selectedTab;

    public static void start(Context context) {
        SdkContext.launch(context, UserCenterActivity.class);
    }

    private static final String FROM_FLOAT_KEY = "from_float";

    private boolean fromFloat;

    /**
     * Marks the launch as coming from the float entry, which suppresses the report for the first
     * fragment created.
     */
    public static void startFromFloat(Context context, int entrance) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra(ENTRANCE_KEY, entrance);
        intent.putExtra(FROM_FLOAT_KEY, true);
        SdkContext.startActivity(context, intent);
    }

    @Override
    protected void readArguments(Bundle state) {
        // Only entrance and fromFloat survive recreation. selectedTab is derived again from
        // entrance, so a tab chosen later falls back to the entrance tab after a restore.
        if (state != null) {
            entrance = state.getInt(ENTRANCE_KEY, ENTRANCE_DEFAULT);
            fromFloat = state.getBoolean(FROM_FLOAT_KEY, false);
        } else {
            entrance = getIntent() != null
                    ? getIntent().getIntExtra(ENTRANCE_KEY, ENTRANCE_DEFAULT)
                    : ENTRANCE_DEFAULT;
            // With no intent at all, fromFloat is true, so no report is sent for the first page.
            fromFloat = getIntent() == null || getIntent().getBooleanExtra(FROM_FLOAT_KEY, false);
        }
        switch (entrance) {
            case ENTRANCE_MESSAGE:
                selectedTab = TAB_MESSAGE;
                break;
            case ENTRANCE_GIFT:
                selectedTab = TAB_GIFT;
                break;
            default:
                selectedTab = TAB_ACCOUNT;
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(ENTRANCE_KEY, entrance);
        outState.putBoolean(FROM_FLOAT_KEY, fromFloat);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupViews() {
        closeButton = findViewByName("my_close_btn");
        closeButton.setOnClickListener(this);

        navigationBar = findViewByName("my_navigation_bar");
        List<NavigationBar.TabItem> tabItems = buildTabs();
        navigationBar.setTabs(
                tabItems,
                View.VISIBLE, // 图标是没有字的占位图，竖屏也显示标签文字
                this);
    }

    private List<NavigationBar.TabItem> buildTabs() {
        List<NavigationBar.TabItem> items = new ArrayList<>();
        items.add(
                buildTab(0,
                        "my_center_account",
                        "my_center_item_account_unselected", "my_center_item_account_selected",
                        "my_black_7f48464c", "my_white",
                        "my_tab_first_bg_normal", "my_tab_first_bg_selected"));
        items.add(
                buildTab(1,
                        "my_center_message",
                        "my_center_item_msg_unselected", "my_center_item_msg_selected",
                        "my_black_7f48464c", "my_white",
                        "my_tab_middle_bg_normal", "my_tab_middle_bg_selected"));
        items.add(
                buildTab(2,
                        "my_center_gift",
                        "my_center_item_gift_unselected", "my_center_item_gift_selected",
                        "my_black_7f48464c", "my_white",
                        "my_tab_middle_bg_normal", "my_tab_middle_bg_selected"));
        items.add(
                buildTab(3,
                        "my_center_help",
                        "my_center_item_help_unselected", "my_center_item_help_selected",
                        "my_black_7f48464c", "my_white",
                        "my_tab_end_bg_normal", "my_tab_end_bg_selected"));
        return items;
    }

    private NavigationBar.TabItem buildTab(int id, String title,
            String normalIcon, String selectedIcon, String normalTextColor,
            String selectedTextColor, String normalBg, String selectedBg) {
        // In landscape the first, middle and last tabs get their own backgrounds; in portrait all
        // four share one pair of tab backgrounds.
        boolean landscape = SdkContext.isLandscape(this);
        return new NavigationBar.TabItem(
                id, getStringId(title),
                getDrawableId(normalIcon),
                getDrawableId(selectedIcon),
                getColorId(normalTextColor),
                getColorId(selectedTextColor),
                getDrawableId(landscape ? normalBg : "my_tab_bg_unselected"),
                getDrawableId(landscape ? selectedBg : "my_tab_bg_selected"));
    }

    @Override
    protected void setupListeners() {
        // The gift badge is decided only here: it shows when gifts are enabled and the message
        // item flag in ActivityFlags is not set. It is not refreshed on resume.
        updateGiftBadge();
    }

    @Override
    protected String getDefaultFragmentName() {
        // Follows the same entrance mapping as readArguments, so the first page and the selected
        // tab agree.
        switch (entrance) {
            case ENTRANCE_MESSAGE:
                return "MessageListFragment";
            case ENTRANCE_GIFT:
                return "GiftFragment";
            default:
                return "UserCenterFragment";
        }
    }

    @Override
    public BaseFragment createFragmentByName(String fragmentName) {
        if ("MessageListFragment".equals(fragmentName)) {
            return new MessageListFragment();
        }
        if ("GiftFragment".equals(fragmentName)) {
            return new GiftFragment();
        }
        return super.createFragmentByName(fragmentName);
    }

    /**
     * Reports the page it creates unless fromFloat is set; any name other than the message or gift
     * names gives the account page.
     */
    @Override
    protected BaseFragment createFragment(String fragmentName) {
        if ("MessageListFragment".equals(fragmentName)) {
            if (!fromFloat) {
                ReportManager.reportType1(this, false);
            }
            return new MessageListFragment();
        }
        if ("GiftFragment".equals(fragmentName)) {
            if (!fromFloat) {
                ReportManager.reportType2(this, false);
            }
            return new GiftFragment();
        }
        if (!fromFloat) {
            ReportManager.reportType6(this, false);
        }
        return new UserCenterFragment();
    }

    @Override
    public void onFragmentSwitched(BaseFragment fragment, boolean needExit, boolean needHide) {
        // Clearing fromFloat here means only the first page of a float launch goes unreported. The
        // bar is synced to the new page before the base class switches.
        fromFloat = false;
        selectTabByFragment(fragment.getPageName());
        super.onFragmentSwitched(fragment, needExit, needHide);
    }

    private void selectTabByFragment(String pageName) {
        switch (pageName) {
            case "MessageListFragment":
                navigationBar.setTabSelected(TAB_MESSAGE);
                break;
            case "GiftFragment":
                navigationBar.setTabSelected(TAB_GIFT);
                break;
            case "UserCenterFragment":
                navigationBar.setTabSelected(TAB_ACCOUNT);
                break;
            // Unknown page names select the account tab.
            default:
                navigationBar.setTabSelected(TAB_ACCOUNT);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v.equals(closeButton)) {
            finishActivity();
        }
    }

    /**
     * Account switches with needExit false, message and gift with true. Help opens HelpActivity
     * without changing selectedTab, so onResume reselects the previous tab on return.
     */
    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case TAB_ACCOUNT:
                selectedTab = TAB_ACCOUNT;
                ReportManager.reportType6(this, false);
                onFragmentSwitched(createFragmentByName("UserCenterFragment"), false, false);
                break;
            case TAB_MESSAGE:
                selectedTab = TAB_MESSAGE;
                ReportManager.reportType1(this, false);
                onFragmentSwitched(createFragmentByName("MessageListFragment"), true, false);
                break;
            case TAB_GIFT:
                selectedTab = TAB_GIFT;
                ReportManager.reportType2(this, false);
                onFragmentSwitched(createFragmentByName("GiftFragment"), true, false);
                break;
            case TAB_HELP:
                ReportManager.reportType5(this, false);
                HelpActivity.start(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reselecting selectedTab undoes the help tab highlight, and the message count is fetched
        // again each time the screen returns.
        navigationBar.setTabSelected(selectedTab);
        loadMessageBadge();
    }

    private void updateGiftBadge() {
        setGiftBadgeVisible(
                SdkContext.isGiftEnabled(this)
                        && !ActivityFlags.isMessageItemClicked());
    }

    private void loadMessageBadge() {
        MessageManager.fetchMessageCount(this, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The badge shows only when the count is above zero, the message tab is not
                // selected, and the account item flag is not set. Example: count 3 on the account
                // tab shows it, and count 3 on the message tab hides it.
                setMessageBadgeVisible(
                        result > 0
                                && selectedTab != TAB_MESSAGE
                                && !ActivityFlags.isAccountItemClicked());
            }

            // On error the badge is left as it was.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public void setMessageBadgeVisible(boolean visible) {
        navigationBar.setBadgeVisible(TAB_MESSAGE, visible);
    }

    public void setGiftBadgeVisible(boolean visible) {
        navigationBar.setBadgeVisible(TAB_GIFT, visible);
    }

    @Override
    protected String getLayoutResName() {
        return "my_activity_center";
    }

    @Override
    protected String getContainerResName() {
        return "my_container";
    }
}
