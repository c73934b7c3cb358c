package com.altario.floating;

import android.graphics.drawable.Drawable;

/**
 * 悬浮球图标：展开时的主图标与贴边时的半边小图标，各有普通与红点两种
 */
public class FloatIcons {
    private Drawable mainNormal;
    private Drawable mainMark;
    private Drawable smallLeftNormal;
    private Drawable smallRightNormal;
    private Drawable smallLeftMark;
    private Drawable smallRightMark;

    /** 按状态取图标：small 为贴边小图标，left 为贴左边，mark 为带红点 */
    Drawable get(boolean small, boolean left, boolean mark) {
        if (!small) {
            return mark ? mainMark : mainNormal;
        }
        if (left) {
            return mark ? smallLeftMark : smallLeftNormal;
        }
        return mark ? smallRightMark : smallRightNormal;
    }

    public void setMainNormal(Drawable mainNormal) {
        this.mainNormal = mainNormal;
    }

    public void setMainMark(Drawable mainMark) {
        this.mainMark = mainMark;
    }

    public void setSmallLeftNormal(Drawable smallLeftNormal) {
        this.smallLeftNormal = smallLeftNormal;
    }

    public void setSmallRightNormal(Drawable smallRightNormal) {
        this.smallRightNormal = smallRightNormal;
    }

    public void setSmallLeftMark(Drawable smallLeftMark) {
        this.smallLeftMark = smallLeftMark;
    }

    public void setSmallRightMark(Drawable smallRightMark) {
        this.smallRightMark = smallRightMark;
    }
}
