package com.altario.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altario.util.ResourceUtils;

import java.util.List;

/**
 * 悬浮球：加在游戏Activity的窗口上，可拖动，松手贴边；点击展开/收起下拉项；
 * 拖到隐藏区域后隐藏，翻转手机后恢复（FloatHideAssistant）；首次显示时弹提示气泡（FloatTipWindow）
 */
public class FloatWindow implements View.OnTouchListener, FloatHideAssistant.HideCallback {
    private static final long TIP_DURATION = 3000;

    public interface FloatWindowListener {
        void onMainClick();

        void onItemClick(int itemId);
    }

    private final Activity activity;
    private final WindowManager wm;
    private final WindowManager.LayoutParams params;
    private final LinearLayout rootView;
    private final TextView mainView;
    private final LinearLayout itemsView;
    private final FloatIcons icons;
    private final List<FloatItem> items;
    private final FloatItemAdapter adapter;
    private final FloatWindowListener listener;
    private final int touchSlop;
    private FloatItemList status;
    private FloatHideAssistant hideAssistant;
    private boolean hidden;
    private boolean added;
    private boolean expanded;
    private boolean alignLeft = true;
    // 拖动
    private float downX, downY;
    private int startX, startY;
    private boolean moved;

    public FloatWindow(Activity activity, FloatIcons icons, FloatItemList status, List<FloatItem> items,
                       boolean hidden, FloatWindowListener listener) {
        this.activity = activity;
        this.icons = icons;
        this.status = status;
        this.items = items;
        this.hidden = hidden;
        this.listener = listener;
        this.wm = activity.getWindowManager();
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = activity.getResources().getDisplayMetrics().heightPixels / 3;

        rootView = new LinearLayout(activity);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        mainView = new TextView(activity);
        mainView.setGravity(Gravity.CENTER);
        mainView.setTextColor(Color.WHITE);
        mainView.setText(ResourceUtils.getString(activity, "my_float_menu"));
        mainView.setOnTouchListener(this);
        itemsView = new LinearLayout(activity);
        itemsView.setVisibility(View.GONE);
        adapter = new FloatItemAdapter(activity, items);
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        if (!added) {
            wm.addView(rootView, params);
            added = true;
            hideAssistant = new FloatHideAssistant(activity, wm, params, rootView, hidden, this);
            if (status != null && status.isShowFloatTip() && !hidden) {
                showTip();
            }
        }
        rootView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        refresh();
    }

    public void hide() {
        expanded = false;
        if (added) {
            rootView.setVisibility(View.GONE);
        }
    }

    /** 可能在初始化的后台线程里调用，窗口在主线程移除 */
    public void destroy() {
        if (added) {
            added = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wm.removeViewImmediate(rootView);
                    hideAssistant.destroy();
                }
            });
        }
    }

    public void updateStatus(FloatItemList status) {
        this.status = status;
        refresh();
    }

    /** 按状态重建主图标与下拉项，贴哪边下拉项就在另一侧展开 */
    void refresh() {
        boolean mark = status != null && status.isShowRedPoint();
        mainView.setBackground(icons.get(!expanded && !moved, alignLeft, mark));

        itemsView.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final FloatItem item = items.get(i);
            item.setShowRedPoint(status != null && status.getRedPointIds().contains(item.getItemId()));
            View itemView = adapter.getView(i, null, itemsView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = false;
                    refresh();
                    listener.onItemClick(item.getItemId());
                }
            });
            itemsView.addView(itemView);
        }
        itemsView.setVisibility(expanded ? View.VISIBLE : View.GONE);

        rootView.removeView(mainView);
        rootView.removeView(itemsView);
        rootView.addView(alignLeft ? mainView : itemsView);
        rootView.addView(alignLeft ? itemsView : mainView);
        if (added) {
            wm.updateViewLayout(rootView, params);
        }
    }

    private void showTip() {
        final FloatTipWindow tipWindow = new FloatTipWindow(activity, this, alignLeft);
        tipWindow.show(rootView, params);
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipWindow.dismiss(null);
            }
        }, TIP_DURATION);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                startX = alignLeft ? params.x : screenWidth - rootView.getWidth() - params.x;
                startY = params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (!moved && Math.abs(dx) + Math.abs(dy) < touchSlop) {
                    return true;
                }
                if (!moved) {
                    moved = true;
                    expanded = false;
                    alignLeft = true;
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    refresh();
                }
                params.x = startX + dx;
                params.y = startY + dy;
                wm.updateViewLayout(rootView, params);
                hideAssistant.onFloatMove();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    // 松手贴到较近的一边
                    alignLeft = params.x + rootView.getWidth() / 2
                            < activity.getResources().getDisplayMetrics().widthPixels / 2;
                    params.gravity = Gravity.TOP | (alignLeft ? Gravity.LEFT : Gravity.RIGHT);
                    params.x = 0;
                    moved = false;
                    hideAssistant.onFloatUp();
                    refresh();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    expanded = !expanded;
                    refresh();
                    listener.onMainClick();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onHidden() {
        hidden = true;
        expanded = false;
        FloatManager.getInstance().setHidden(true);
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void onRestored() {
        hidden = false;
        FloatManager.getInstance().setHidden(false);
        rootView.setVisibility(View.VISIBLE);
        refresh();
    }
}
