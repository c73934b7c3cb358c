package com.altario.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.altario.activity.BaseActivity;
import com.altario.activity.BaseFragmentActivity;
import com.altario.resource.AnimationHelper;
import com.altario.util.ResourceUtils;
import com.altario.view.SDKDialog;

/**
 * SDK页面中Fragment的基类：布局按名字加载，切换页面交给所在的 BaseFragmentActivity
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    protected Handler handler = new Handler(Looper.getMainLooper());

    protected abstract String getLayoutResName();

    // 以下生命周期步骤按顺序调用，子类按需覆盖
    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews(View contentView, Bundle savedInstanceState) {
    }

    protected void initView(View contentView, Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void loadData(Bundle savedInstanceState) {
    }

    protected void bindData(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData(savedInstanceState);
        View root = inflater.inflate(resId(getLayoutResName(), "layout"), container, false);
        initViews(root, savedInstanceState);
        initView(root, savedInstanceState);
        setupViews(savedInstanceState);
        loadData(savedInstanceState);
        bindData(savedInstanceState);
        return root;
    }

    public String getPageName() {
        return getFragmentName();
    }

    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    // ======= 返回与关闭 ========
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        exit();
    }

    protected void exit() {
        doExit();
    }

    protected void doExit() {
        finishActivity();
    }

    protected void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    protected void closeActivity() {
        finishActivity();
    }

    protected void closePage() {
        finishActivity();
    }

    protected void finishWithSuccess() {
        finishActivity();
    }

    // ======= 切换页面 ========
    protected void startFragment(BaseFragment fragment) {
        ((BaseFragmentActivity) activity).switchFragment(fragment, false, false);
    }

    protected void switchFragment(String name) {
        startFragment(((BaseFragmentActivity) activity).getFragmentByName(name));
    }

    protected void switchTo(String name) {
        switchFragment(name);
    }

    protected void openFragment(String name) {
        switchFragment(name);
    }

    // ======= 资源（按名字查找） ========
    private int resId(String name, String type) {
        return ResourceUtils.getId(activity, name, type);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View root, String name) {
        return (T) root.findViewById(resId(name, "id"));
    }

    protected <T extends View> T findViewByName(View root, String name) {
        return findView(root, name);
    }

    protected String getString(String name) {
        return getString(resId(name, "string"));
    }

    protected String getFormattedString(String name, Object... args) {
        return getString(resId(name, "string"), args);
    }

    protected String formatString(String name, Object... args) {
        return getFormattedString(name, args);
    }

    protected int getColor(String name) {
        return getResources().getColor(resId(name, "color"));
    }

    protected int getColorByName(String name) {
        return getColor(name);
    }

    protected int getColorRes(String name) {
        return getColor(name);
    }

    protected ColorStateList getColorStateList(String name) {
        return getResources().getColorStateList(resId(name, "color"));
    }

    protected int getDrawableId(String name) {
        return resId(name, "drawable");
    }

    protected int getResId(String name) {
        return getDrawableId(name);
    }

    protected Drawable getDrawable(String name) {
        return getResources().getDrawable(getDrawableId(name));
    }

    // ======= 提示 ========
    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg, boolean longTime) {
        Toast.makeText(activity, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected void showError(String msg) {
        showToast(msg);
    }

    /** 输入有误：提示并抖动输入框 */
    protected void showInputError(View view, String msg) {
        showToast(msg);
        shakeView(view);
        view.requestFocus();
    }

    protected void showFieldError(View view, String msg) {
        showInputError(view, msg);
    }

    protected void shakeView(View view) {
        view.startAnimation(AnimationHelper.createShakeAnimation(3));
    }

    protected void markError(View view) {
        shakeView(view);
    }

    /** 验证码在客户端只校验非空，其余由服务器校验 */
    protected boolean isCodeInvalid() {
        return false;
    }

    protected boolean isSubmitBlocked() {
        return isCodeInvalid();
    }

    protected boolean isBusy() {
        return isCodeInvalid();
    }

    // ======= 加载框 ========
    protected void showLoading() {
        ((BaseActivity) activity).showLoading();
    }

    protected void hideLoading() {
        ((BaseActivity) activity).hideLoading();
    }

    /** 网页开始加载某个地址时显示加载框 */
    protected void showLoadingText(String url) {
        showLoading();
    }

    protected void showLoadingMessage(String url) {
        showLoading();
    }

    protected void onPageStart(String url) {
        showLoading();
    }

    protected void hideKeyboard() {
        ((BaseActivity) activity).hideKeyboard();
    }

    // ======= 控件状态 ========
    protected void showView(View view) {
        setVisibility(view, View.VISIBLE);
    }

    protected void hideView(View view, boolean gone) {
        setVisibility(view, gone ? View.GONE : View.INVISIBLE);
    }

    protected void setViewVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /** 控件连同写着它名字的标签（布局里 labelFor 指向它的同级控件）一起显示或隐藏 */
    private void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; parent != null && view.getId() != View.NO_ID && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getLabelFor() == view.getId()) {
                parent.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    protected void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    protected void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    // ======= 对话框 ========
    protected void showDialog(CharSequence title, CharSequence msg, String left, DialogInterface.OnClickListener leftListener,
                              String right, DialogInterface.OnClickListener rightListener) {
        SDKDialog.show(activity, title, msg, left, leftListener, right, rightListener);
    }

    protected void showDialog(CharSequence msg, String left, DialogInterface.OnClickListener leftListener,
                              String right, DialogInterface.OnClickListener rightListener) {
        showDialog(null, msg, left, leftListener, right, rightListener);
    }

    protected void showConfirmDialog(String msg, DialogInterface.OnClickListener cancel,
                                     DialogInterface.OnClickListener ok) {
        showDialog(msg, getString("my_cancel"), cancel, getString("my_sure"), ok);
    }

    /** 带标题的确认框：取消按钮只关闭，确认按钮回调 */
    protected void showConfirmDialog(String title, CharSequence msg, DialogInterface.OnClickListener ok) {
        showDialog(title, msg, getString("my_cancel"), null, getString("my_sure"), ok);
    }

    protected void showTipDialog(CharSequence msg, String button, DialogInterface.OnClickListener listener) {
        SDKDialog.show(activity, msg, button, listener);
    }
}
