/*
 * One tool choice for a widget's box: its package, shown title, target activity and icon. iconUrl
 * is not set by the constructor and stays null unless assigned.
 */
package lanbetra.toolbox.full.widget.box;

import android.graphics.drawable.Drawable;

/**
 * A tool the tool-box chooser offers for a widget's box.
 */
public class BoxTool {

    public String packageName;
    public String title;
    public String target;
    public String iconUrl;
    public Drawable icon;

    public BoxTool(String packageName, String title, String target, Drawable icon) {
        this.packageName = packageName;
        this.title = title;
        this.target = target;
        this.icon = icon;
    }
}
