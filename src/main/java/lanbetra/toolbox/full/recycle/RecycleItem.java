/*
 * Captures a file's path, name, size and modification time once, then derives its age and the days
 * left in a seven-day window.
 */
package lanbetra.toolbox.full.recycle;

import base.util.ParseUtil;

import java.io.File;

public class RecycleItem {

    private static final String TAG = RecycleItem.class.getSimpleName();
    public String path;
    public String name;
    public long size;
    public long lastModified;

    public RecycleItem(File file) {
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.size = file.length();
        this.lastModified = file.lastModified();
    }

    public long getAgeDays() {
        long ageMs = System.currentTimeMillis() - this.lastModified;

        // Whole days, rounded down: a file modified 3.5 days ago gives 3, so getRemainingDays
        // gives 7 - 3 = 4.
        return ageMs / (1000 * 60 * 60 * 24);
    }

    public long getRemainingDays() {
        return ParseUtil.clamp(0, 7 - getAgeDays(), 7);
    }
}
