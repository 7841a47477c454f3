/*
 * Mutable holder for one result row, filled by ResultHelper through setters and read back through
 * getters. Type 1 is a row with button text and a Runnable action, and type 2 is a plain row.
 * Unset fields keep Java defaults: type and color are 0, done is false and references are null.
 */
package lanbetra.toolbox.full.result;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ResultItem {

    private View view;
    private CharSequence title;
    private String subtitle;
    private Drawable icon;
    private Runnable action;
    private String buttonText;
    /**
     * Holds a color resource id such as R.color.cp, not a packed color value.
     */
    private int color;
    private int type;
    /**
     * Set to true by the notification actions once they have turned their feature on.
     */
    private boolean done;

    public View getView() {
        return this.view;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public int getColor() {
        return color;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isDone() {
        return this.done;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getType() {
        return type;
    }

    public Runnable getAction() {
        return action;
    }
}
