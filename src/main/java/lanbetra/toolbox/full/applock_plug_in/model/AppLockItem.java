package lanbetra.toolbox.full.applock_plug_in.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Model for one launcher activity in the lock list. AppLockManager fills every field. AppLockDao
 * fills only appType, lockTime and packageName from a table row.
 */
public class AppLockItem {

    /**
     * Public and read directly by AppLockDao and AppLockManager.findItem. setPackageName writes
     * this same field.
     */
    public String packageName;

    /**
     * Drives the sort order, because AppItemComparator puts locked items before unlocked ones.
     */
    private boolean locked;

    /**
     * The app name of this application.  This is the name displayed to the user.
     */
    private String label;

    /**
     * The name of the class inside of <code>pkgName</code> to launch with
     * main action
     * (<code>Intent.ACTION_MAIN</code> and category
     * <code>Intent.CATEGORY_LAUNCHER</code>).
     */
    private String className;

    /**
     * The intent used to start the application.
     */
    private Intent intent;

    /**
     * data url
     */
    private String dataUri;

    /**
     * Set from R.drawable.lt when locked and R.drawable.mo when not, at load time only. setLocked
     * does not change it.
     */
    private Drawable icon;

    /**
     * locked time
     */
    public long lockTime = 0;

    /**
     * APP类型，可以为 User or system
     */
    public int appType = 0;

    /**
     * @param intent the intent to set
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param className the className to set
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName the packageName to set
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setDataUri(String uri) {
        this.dataUri = uri;
    }

}
