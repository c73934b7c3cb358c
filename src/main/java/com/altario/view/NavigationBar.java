package com.altario.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心的导航栏：每个标签有图标、文字、背景的选中与未选中样式，以及一个红点
 */
public class NavigationBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /** 标签数据，均为资源id */
    public static class TabItem {
        final int id, titleRes, normalIcon, selectedIcon, normalTextColor, selectedTextColor, normalBg, selectedBg;

        public TabItem(int id, int titleRes, int normalIcon, int selectedIcon, int normalTextColor,
                       int selectedTextColor, int normalBg, int selectedBg) {
            this.id = id;
            this.titleRes = titleRes;
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.normalTextColor = normalTextColor;
            this.selectedTextColor = selectedTextColor;
            this.normalBg = normalBg;
            this.selectedBg = selectedBg;
        }
    }

    private List<TabItem> items = new ArrayList<>();

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param titleVisibility 标签文字的可见性（View.VISIBLE / View.GONE）
     */
    public void setTabs(List<TabItem> items, int titleVisibility, final OnTabSelectedListener listener) {
        this.items = items;
        removeAllViews();
        int dot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int tabId = items.get(i).id;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);

            View badge = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            badge.setBackground(red);
            badge.setVisibility(INVISIBLE);
            LayoutParams badgeLp = new LayoutParams(dot, dot);
            badgeLp.gravity = Gravity.END;
            tab.addView(badge, badgeLp);

            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(items.get(i).titleRes);
            title.setVisibility(titleVisibility);
            tab.addView(title);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabSelected(tabId);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setTabSelected(-1);
    }

    /** 显示选中的标签（按标签id），其余为未选中 */
    public void setTabSelected(int tabId) {
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            boolean selected = item.id == tabId;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            tab.setBackgroundResource(selected ? item.selectedBg : item.normalBg);
            ((ImageView) tab.getChildAt(1)).setImageResource(selected ? item.selectedIcon : item.normalIcon);
            ((TextView) tab.getChildAt(2)).setTextColor(
                    getResources().getColor(selected ? item.selectedTextColor : item.normalTextColor));
        }
    }

    public void setBadgeVisible(int tabId, boolean visible) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == tabId) {
                ((LinearLayout) getChildAt(i)).getChildAt(0).setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }
}
