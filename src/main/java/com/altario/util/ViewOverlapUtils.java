package com.altario.util;

import android.graphics.Rect;
import android.view.View;

/**
 * 判断两个 View 在屏幕上是否重叠
 */
public class ViewOverlapUtils {

    public static boolean isOverlapping(View first, View second) {
        return Rect.intersects(screenRect(first), screenRect(second));
    }

    private static Rect screenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
