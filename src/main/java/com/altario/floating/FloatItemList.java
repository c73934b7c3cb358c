package com.altario.floating;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮球的状态：主图标红点、有红点的下拉项、是否弹提示气泡
 */
public class FloatItemList {
    private boolean refresh;
    private boolean showRedPoint;
    private List<Integer> redPointIds = new ArrayList<>();
    private boolean showFloatTip;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public List<Integer> getRedPointIds() {
        return redPointIds;
    }

    public void setRedPointIds(List<Integer> redPointIds) {
        this.redPointIds = redPointIds;
    }

    public boolean isShowFloatTip() {
        return showFloatTip;
    }

    public void setShowFloatTip(boolean showFloatTip) {
        this.showFloatTip = showFloatTip;
    }

    @Override
    public String toString() {
        return "FloatItemList{refresh=" + refresh + ", showRedPoint=" + showRedPoint
                + ", redPointIds=" + redPointIds + ", showFloatTip=" + showFloatTip + '}';
    }
}
