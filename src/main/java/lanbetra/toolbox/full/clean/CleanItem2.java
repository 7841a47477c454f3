/*
 * Models one row of a cleanable list as a ListItem keyed by a string, with an optional list of
 * child items and flags for UI state. resolveInstalled walks packageNames, and the first installed
 * one becomes targetPackage and marks the item found; setFound then calls setChecked, so the item
 * is also checked.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.text.TextUtils;

import base.util.AppUtil;
import base.util.ui.listview.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CleanItem2 implements ListItem {

    public static final String tag = CleanItem2.class.getSimpleName();

    public String key;
    public String title;
    public int position;
    public String imageUri;
    public String query;
    public long size;

    public String[] packageNames;
    public String targetPackage;
    public boolean checked;
    public boolean found;

    public List<CleanItem2> children;
    public boolean marked = false;
    public boolean expanded = false;
    public boolean special = false;

    /**
     * A null key throws at the equals check, and only the key "9" sets special.
     */
    public CleanItem2(String key) {
        this.key = key;
        children = new ArrayList<>();

        if (key.equals("9")) {
            special = true;
        }
    }

    public void setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    public boolean isFound() {
        return found;
    }

    /**
     * Packages are tried in array order and the first installed one wins, while a null array skips
     * the loop. When nothing matches, found and targetPackage keep whatever earlier calls left.
     */
    public boolean resolveInstalled(Context context) {
        for (int i = 0; packageNames != null && i < packageNames.length; i++) {
            String target = packageNames[i];
            if (AppUtil.isPackageInstalled(context, target)) {
                setTargetPackage(target);
                setFound(true);
                break;
            }
        }
        return isFound() && !TextUtils.isEmpty(getTargetPackage());
    }

    /**
     * Found and checked move together, so marking an item found also selects it.
     */
    public boolean setFound(boolean found) {
        this.found = found;
        setChecked(found);
        return isFound();
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean setChecked(boolean checked) {
        this.checked = checked;
        return isChecked();
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getSize() {
        return size;
    }

}
