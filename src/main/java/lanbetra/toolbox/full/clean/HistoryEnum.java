/*
 * Lists history kinds, each with an id, a name string resource, an icon and the package names it
 * applies to; all six are marked automatic.
 */
package lanbetra.toolbox.full.clean;

import com.topcleaner.booster.R;

public enum HistoryEnum
{
    /**
     * Clipboard uses the icon-font constructor and has no packages, while the other entries use a
     * drawable icon.
     */
    CLIPBOARD(0, R.string.kq, "{AIO_ICON_CLEAN_CLIPBOARD}", new String[]{}, true),
    BROWSER(1, R.string.kp, R.drawable.kk, new String[]{
            "com.android.browser",
            "com.google.android.browser",
            "oms.browser",
            "com.sec.android.app.sbrowser",
            "com.android.chrome"}, true),

    MARKET(2, R.string.ku, R.drawable.ko, new String[]{"com.android.vending"}, true),

    GMAIL(3, R.string.ks, R.drawable.kl, new String[]{"com.google.android.gm"}, true),

    EARTH(4, R.string.kr, R.drawable.km, new String[]{"com.google.earth"}, true),

    MAPS(5, R.string.kt, R.drawable.kn, new String[]{"com.google.android.apps.maps"}, true);

    /**
     * The ids follow declaration order, 0 to 5.
     */
    public int id;
    public int nameId;
    public String iconFontId;
    public int iconId;
    public final boolean isAutomatic;

    public final String[] supportPackages;

    /**
     * Drawable-icon form, which leaves iconFontId null.
     */
    HistoryEnum(int id, int nameId, int iconId, String[] supportPackages, boolean isAutomatic)
    {
        this.id = id;
        this.nameId = nameId;
        this.iconId = iconId;
        this.isAutomatic = isAutomatic;
        this.supportPackages = supportPackages;
    }

    /**
     * Icon-font form, which leaves iconId at 0.
     */
    HistoryEnum(int id, int nameId, String iconFontId, String[] supportPackages, boolean isAutomatic)
    {
        this.id = id;
        this.nameId = nameId;
        this.iconFontId = iconFontId;
        this.isAutomatic = isAutomatic;
        this.supportPackages = supportPackages;
    }
}
