package com.altario.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 小窗口页面用的标题栏，标题字号更小，其余同 TitleBar
 */
public class SmallTitleBar extends TitleBar {

    public SmallTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 15);
    }
}
