/*
 * Describes one entry in the floating menu, with an id, a display name, a red-point flag and a
 * logo drawable. FloatItemAdapter renders these entries, and FloatManager uses the id to keep
 * duplicates out of its list.
 */
package com.altario.floating;

import android.graphics.drawable.Drawable;

public class FloatItem {
    /**
     * FloatManager.hasItem compares this id to avoid adding the same entry twice while it merges a
     * response.
     */
    private int itemId;
    private String name;
    private boolean showRedPoint;// 是否显示红点
    private Drawable logo;// 该Item的Logo图片

    /**
     * Every field is set here, and every field also has a setter, so an item can be changed after
     * it is built.
     */
    public FloatItem(int itemId, String name, boolean showRedPoint, Drawable logo) {
        this.itemId = itemId;
        this.name = name;
        this.showRedPoint = showRedPoint;
        this.logo = logo;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public Drawable getLogo() {
        return logo;
    }

    public void setLogo(Drawable logo) {
        this.logo = logo;
    }

    @Override
    public String toString() {
        return "FloatItem{" +
                "itemId=" + itemId +
                ", name='" + name + '\'' +
                ", showRedPoint=" + showRedPoint +
                ", logo=" + logo +
                '}';
    }
}
