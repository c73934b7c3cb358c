/*
 * Shrinks an activity's content view to the area left visible when the soft keyboard opens, and
 * restores the full height when it closes. attach creates an instance that hooks a global layout
 * listener on the first child of the content frame, and the instance lives on through that
 * listener. On each layout pass, the visible window height is compared with the last one seen.
 * Only a change sets a new height, optionally changes the status bar, and requests a relayout.
 */
package com.altario.resource;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.altario.util.WindowUtils;

/**
 * 键盘弹出时页面上移
 */
public class SoftKeyboardResizer {

    private static final boolean ENABLED = false;
    /**
     * The visible height at the last change. It starts at 0, so the first layout pass always
     * applies a height.
     */
    private int lastVisibleHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private boolean adjustStatusBar;
    private FrameLayout contentFrame;

    /**
     * Requires the content view to be set already, since it takes child 0 of the content frame and
     * casts its layout params to FrameLayout's type.
     */
    private SoftKeyboardResizer(final Activity activity, boolean immersionMode) {
        this.adjustStatusBar = immersionMode;
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentFrame.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        onLayoutChanged(activity);
                    }
                });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
    }

    public static void attach(Activity activity) {
        // Defaults to also changing the status bar as the keyboard opens and closes.
        attachWithMode(activity, true);
    }

    public static void attachWithMode(Activity activity, boolean adjustStatusBarBool) {
        new SoftKeyboardResizer(activity, adjustStatusBarBool);
    }

    /**
     * 获取内容可见高度
     */
    private int getVisibleFrameHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * 当内容布局发生改变时
     */
    private void onLayoutChanged(Activity activity) {
        int visibleFrameHeight = getVisibleFrameHeight();
        if (visibleFrameHeight != lastVisibleHeight) {
            // 2.计算根容器高度
            int rootViewHeight = contentView.getRootView().getHeight();

            // 3.计算高度差
            int bottomBarHeight = rootViewHeight - visibleFrameHeight;

            // 4.如果高度差大于实际高度1/4,则视为键盘弹出
            if (bottomBarHeight > (rootViewHeight / 4)) {
                // Example: a 2000 px root with 1100 px visible gives a gap of 900, which is above
                // 500, so the height becomes 1100. A 120 px gap stays below a quarter, and the
                // height returns to 2000.
                contentLayoutParams.height = rootViewHeight - bottomBarHeight;
                // When enabled, the status bar is hidden while the keyboard is up and restored
                // when the keyboard goes away.
                if (adjustStatusBar) {
                    hideStatusBar(activity);
                }
            } else { // 5.隐藏键盘
                contentLayoutParams.height = rootViewHeight;
                if (adjustStatusBar) {
                    restoreStatusBar(activity);
                }
            }
            // 6.重新请求布局
            contentView.requestLayout();
            // 7.保存可见布局高度
            lastVisibleHeight = visibleFrameHeight;
        }
    }

    private void restoreStatusBar(Activity activity) {
        WindowUtils.restoreStatusBar(activity.getWindow());
    }

    private void hideStatusBar(Activity activity) {
        WindowUtils.hideStatusBar(activity.getWindow());
    }
}
