package lanbetra.toolbox.full.widget.box.ui;

import android.graphics.drawable.Drawable;

/**
 * A tool shown in the box list.
 */
class ToolItem {

    String key;
    String title;
    String summary;
    String imageUrl;
    /**
     * May be null, in which case the adapter loads imageUrl.
     */
    Drawable icon;

    /**
     * Owning activity.
     */
    final ToolBoxActivity2 activity;

    ToolItem(ToolBoxActivity2 activity) {
        this.activity = activity;
    }
}
