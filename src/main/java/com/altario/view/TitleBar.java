package com.altario.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altario.util.ResourceUtils;

/**
 * 页面标题栏：左边返回按钮，中间标题，右边关闭按钮（或文字按钮）
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    /** 标题栏点击回调，左边为返回，右边为关闭；各页面按需实现其中的方法 */
    public interface TitleBarListener {
        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        default void onTitleBarLeftClick() {
        }

        default void onTitleBarRightClick() {
        }

        default void onTitleBarBack() {
        }

        default void onTitleBarRight() {
        }

        default void onTitleBackClick() {
        }

        default void onTitleCloseClick() {
        }
    }

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 18);
    }

    protected TitleBar(Context context, AttributeSet attrs, int titleSizeSp) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(padding, padding, padding, padding);
        leftView.setText(ResourceUtils.getString(context, "my_back"));
        leftView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableId(getContext(), "my_title_back"), 0, 0, 0);
        leftView.setOnClickListener(this);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, padding, padding, padding);
        rightView.setText(ResourceUtils.getString(context, "my_close"));
        rightView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableId(getContext(), "my_title_close"), 0, 0, 0);
        rightView.setOnClickListener(this);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // ======= 设置回调 ========
    public TitleBar setListener(Activity activity, TitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setCallbacks(Activity activity, TitleBarListener listener) {
        return setListener(activity, listener);
    }

    public TitleBar setup(Activity activity, TitleBarListener listener) {
        return setListener(activity, listener);
    }

    public TitleBar init(Activity activity, TitleBarListener listener) {
        return setListener(activity, listener);
    }

    // ======= 标题 ========
    public TitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleText(String title) {
        return setTitle(title);
    }

    // ======= 左边返回按钮 ========
    public TitleBar setLeftVisible(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TitleBar setBackVisible(boolean visible) {
        return setLeftVisible(visible);
    }

    public TitleBar showBackButton(boolean visible) {
        return setLeftVisible(visible);
    }

    public TitleBar setLeftIcon(String drawableName) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableId(getContext(), drawableName), 0, 0, 0);
        return setLeftVisible(true);
    }

    public TitleBar setLeftBack(String drawableName) {
        return setLeftIcon(drawableName);
    }

    public TitleBar setBackIcon(String drawableName) {
        return setLeftIcon(drawableName);
    }

    // ======= 右边关闭按钮 ========
    public TitleBar setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TitleBar setCloseVisible(boolean visible) {
        return setRightVisible(visible);
    }

    public TitleBar setCloseBtnVisible(boolean visible) {
        return setRightVisible(visible);
    }

    public TitleBar showRightButton(boolean visible) {
        return setRightVisible(visible);
    }

    public TitleBar showCloseButton(boolean visible) {
        return setRightVisible(visible);
    }

    public TitleBar hideRightButton() {
        return setRightVisible(false);
    }

    public TitleBar hideClose() {
        return setRightVisible(false);
    }

    public TitleBar setCloseIcon(String drawableName) {
        rightView.setText(ResourceUtils.getString(getContext(), "my_close"));
        rightView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableId(getContext(), drawableName), 0, 0, 0);
        return setRightVisible(true);
    }

    /** 右边显示文字按钮（如“跳过”）代替关闭图标 */
    public TitleBar setRightText(String text) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        rightView.setText(text);
        return setRightVisible(true);
    }

    /** 设置完成后刷新 */
    public void apply() {
        requestLayout();
    }

    public void build() {
        apply();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // onLeftClick/onRightClick 按调用方的用法对调：返回箭头关页面走 onRightClick，右边“跳过”走 onLeftClick
        if (v == leftView) {
            listener.onRightClick();
            listener.onTitleBarLeftClick();
            listener.onTitleBarBack();
            listener.onTitleBackClick();
        } else if (v == rightView) {
            listener.onLeftClick();
            listener.onTitleBarRightClick();
            listener.onTitleBarRight();
            listener.onTitleCloseClick();
        }
    }
}
