package com.altario.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.altario.view.TitleBar;

/**
 * 带标题栏的网页页面：标题栏左边返回上一页，右边关闭页面
 */
public abstract class BaseCommonWebWithTitleBarFragment extends BaseCommonWebFragment implements TitleBar.TitleBarListener {
    protected TitleBar titleBar;

    @Override
    protected String getLayoutResName() {
        return "my_fragment_web_with_title";
    }

    protected boolean hasTitleBar() {
        return true;
    }

    /** 是否显示返回按钮 */
    protected boolean isBackEnabled() {
        return false;
    }

    protected void loadContent() {
    }

    @Override
    protected void loadPage() {
        loadContent();
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        titleBar = findView(contentView, "my_title_bar");
        titleBar.setListener(activity, this).setTitle(getTitle()).setBackVisible(isBackEnabled());
        titleBar.setVisibility(hasTitleBar() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageTitle(WebView view, String title) {
        if (!hasCustomTitle()) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onTitleBackClick() {
        goBack();
    }

    @Override
    public void onTitleCloseClick() {
        exit();
    }
}
