package com.altario.activity;

import android.os.Bundle;
import android.view.Window;

import com.altario.fragment.BaseFragment;
import com.altario.fragment.FragmentSwitcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 由多个Fragment页面组成的SDK页面的基类。
 * 子类给出布局名、容器id名、默认页面名，并按名字创建页面；返回键交给当前页面处理。
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    private FragmentSwitcher switcher;
    private BaseFragment currentFragment;
    private final Map<String, BaseFragment> fragments = new HashMap<>();

    protected abstract String getLayoutResName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!isTitleBarEnabled()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(getLayoutResName()));
        switcher = new FragmentSwitcher(this);
        restoreState(savedInstanceState);
        readArguments(savedInstanceState);
        initArgs(savedInstanceState);
        initData(savedInstanceState);
        initViews();
        initView();
        setupViews();
        if (savedInstanceState == null) {
            switchFragment(getFragmentByName(getFragmentTag()), false, false);
        }
        fillViews();
        loadData();
        initData();
        setupListeners();
    }

    // 以下步骤按顺序调用，子类按需覆盖
    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void readArguments(Bundle savedInstanceState) {
    }

    protected void initArgs(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupViews() {
    }

    protected void fillViews() {
    }

    protected void loadData() {
    }

    protected void initData() {
    }

    protected void setupListeners() {
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    // ======= 容器与默认页面 ========
    protected String getContainerId() {
        return getContainerResName();
    }

    protected String getContainerResName() {
        return "my_container";
    }

    protected String getFragmentTag() {
        return getDefaultFragment();
    }

    protected String getDefaultFragment() {
        return getDefaultFragmentName();
    }

    protected String getDefaultFragmentName() {
        return null;
    }

    // ======= 按名字取得页面 ========
    protected BaseFragment createFragment(String name) {
        return null;
    }

    public BaseFragment createFragmentByName(String name) {
        return createFragment(name);
    }

    protected BaseFragment getFragment(String name) {
        return createFragmentByName(name);
    }

    /** 已创建过的页面直接复用，否则新建 */
    public BaseFragment getFragmentByName(String name) {
        BaseFragment fragment = fragments.get(name);
        if (fragment == null) {
            fragment = (BaseFragment) getFragmentManager().findFragmentByTag(name);
        }
        if (fragment == null) {
            fragment = getFragment(name);
        }
        if (fragment != null) {
            fragments.put(name, fragment);
        }
        return fragment;
    }

    // ======= 切换页面 ========
    public void switchFragment(BaseFragment fragment, boolean animation, boolean back) {
        onFragmentSwitched(fragment, animation, back);
    }

    /** 显示页面（隐藏当前页面），back 为 true 时加入返回栈 */
    public void onFragmentSwitched(BaseFragment fragment, boolean animation, boolean back) {
        if (fragment == null || isFinishing()) {
            return;
        }
        String name = fragment.getPageName();
        fragments.put(name, fragment);
        switcher.switchTo(fragment, resId(getContainerId(), "id"),
                name, false, back);
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            currentFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
