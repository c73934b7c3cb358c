/*
 * Holds the floating window's state: its icon set, its status list and the entries shown as items.
 * FloatManager fills this object and hands each part to FloatWindow when it builds the window.
 */
package com.altario.floating;

import java.util.List;

public class FloatData {

    private FloatIcons icons;
    private FloatItemList status;
    private List<FloatItem> items;

    public FloatIcons getIcons() {
        return icons;
    }

    public void setIcons(FloatIcons icons) {
        this.icons = icons;
    }

    public FloatItemList getStatus() {
        return status;
    }

    public void setStatus(FloatItemList status) {
        this.status = status;
    }

    public List<FloatItem> getItems() {
        return items;
    }

    public void setItems(List<FloatItem> items) {
        this.items = items;
    }
}
