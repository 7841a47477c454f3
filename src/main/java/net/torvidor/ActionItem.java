/*
 * Holds one popup entry's title, icon and action id, all set by the constructor; the no-argument
 * form gives id -1 with no title or icon. QuickAction reads these when it builds a row.
 */
package net.torvidor;

import android.graphics.drawable.Drawable;

public class ActionItem {
    private Drawable icon;
    private String title;
    private int actionId = -1;
    private boolean selected;

    public ActionItem() {
        this(-1, null, null);
    }

    public ActionItem(int id, String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
        this.actionId = id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getActionId() {
        return actionId;
    }

    public boolean isSelected() {
        return selected;
    }
}
