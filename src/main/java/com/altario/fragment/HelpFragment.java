/*
 * Shows a help web page under a title bar. Which page loads depends on the function type read from
 * the host, which must be a HelpActivity or the cast in getHelpType throws.
 */
package com.altario.fragment;

import com.altario.activity.HelpActivity;
import com.altario.manager.WebManager;

public class HelpFragment extends BaseCommonWebWithTitleBarFragment {

    public static final String PAGE_NAME = "HelpFragment";

    @Override
    protected int getWebType() {
        return 5;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getString("my_center_help");
    }

    @Override
    protected void loadPage() {
        WebManager.loadHelpPageWithEntrance(activity, webView, getHelpType());
    }

    private int getHelpType() {
        HelpActivity ha = (HelpActivity) activity;
        return ha.getFunType();
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
