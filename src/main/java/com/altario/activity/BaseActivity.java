package com.altario.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.altario.resource.AnimationHelper;
import com.altario.util.ResourceUtils;
import com.altario.view.SDKDialog;

/**
 * SDK页面的基类：按名字查找资源、提示、加载框、对话框
 */
public class BaseActivity extends Activity {
    private ProgressDialog loadingDialog;

    // ======= 资源（按名字查找） ========
    protected int resId(String name, String type) {
        return ResourceUtils.getId(this, name, type);
    }

    protected int getLayoutId(String name) {
        return resId(name, "layout");
    }

    protected int getDrawableId(String name) {
        return resId(name, "drawable");
    }

    protected int getStringId(String name) {
        return resId(name, "string");
    }

    protected int getColorId(String name) {
        return resId(name, "color");
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByName(String name) {
        return (T) findViewById(resId(name, "id"));
    }

    public String getString(String name) {
        return getString(getStringId(name));
    }

    protected String getFormattedString(String name, Object... args) {
        return getString(getStringId(name), args);
    }

    protected String formatString(String name, Object... args) {
        return getFormattedString(name, args);
    }

    protected int getColorByName(String name) {
        return getResources().getColor(getColorId(name));
    }

    protected int getColorValue(String name) {
        return getColorByName(name);
    }

    // ======= 提示 ========
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showTip(String msg) {
        showToast(msg);
    }

    protected void showErrorTip(String msg) {
        showToast(msg);
    }

    /** 输入有误：提示并抖动输入框 */
    protected void showInputError(View view, String msg) {
        showToast(msg);
        view.startAnimation(AnimationHelper.createShakeAnimation(3));
        view.requestFocus();
    }

    /** 提交失败后恢复按钮并抖动提示 */
    protected void resetButton(Button button) {
        button.setEnabled(true);
        button.startAnimation(AnimationHelper.createShakeAnimation(3));
    }

    /** 验证码在客户端只校验非空，其余由服务器校验 */
    protected boolean isCodeInvalid() {
        return false;
    }

    // ======= 控件状态 ========
    protected void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.INVISIBLE);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ======= 加载框 ========
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ======= 对话框 ========
    protected void showConfirmDialog(String msg, DialogInterface.OnClickListener cancel,
                                     DialogInterface.OnClickListener ok) {
        showConfirmDialog(msg, getString("my_cancel"), cancel, getString("my_sure"), ok);
    }

    protected void showConfirmDialog(String msg, String left, DialogInterface.OnClickListener leftListener,
                                     String right, DialogInterface.OnClickListener rightListener) {
        showTwoButtonDialog(null, msg, left, leftListener, right, rightListener);
    }

    protected void showTwoButtonDialog(String title, String msg, String left, DialogInterface.OnClickListener leftListener,
                                       String right, DialogInterface.OnClickListener rightListener) {
        if (!isFinishing()) {
            SDKDialog.show(this, title, msg, left, leftListener, right, rightListener);
        }
    }

    // ======= 关闭页面 ========
    public void finishSelf() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void close() {
        finish();
    }

    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
