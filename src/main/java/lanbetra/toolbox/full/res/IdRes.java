/*
 * Copies the app's R.id view ids into constants with the same names, so shared title bar, tool
 * bar, status bar and tab code can find its views through this class. A layout that the shared
 * code inflates must still declare each of these ids; otherwise findViewById with the copied value
 * finds nothing.
 */
package lanbetra.toolbox.full.res;

import lanbetra.toolbox.full.R;

/**
 * The app's id resource ids under the names the shared code uses.
 */
public final class IdRes {
    public static final int action_iv = R.id.action_iv;
    public static final int ad_iv = R.id.ad_iv;
    public static final int container_rl = R.id.container_rl;
    public static final int menu_iv = R.id.menu_iv;
    public static final int progressbar_circle_pb = R.id.progressbar_circle_pb;
    public static final int progressbar_fl = R.id.progressbar_fl;
    public static final int sliding_tabs = R.id.sliding_tabs;
    public static final int statusbar_left_tv = R.id.statusbar_left_tv;
    public static final int statusbar_right_ll = R.id.statusbar_right_ll;
    public static final int title_tv = R.id.title_tv;
    public static final int titlebar = R.id.titlebar;
    public static final int titlebar_action_ad_ll = R.id.titlebar_action_ad_ll;
    public static final int titlebar_action_ll = R.id.titlebar_action_ll;
    public static final int titlebar_action_menu_ll = R.id.titlebar_action_menu_ll;
    public static final int titlebar_back_iv = R.id.titlebar_back_iv;
    public static final int titlebar_ll = R.id.titlebar_ll;
    public static final int toolbar_button2_ll = R.id.toolbar_button2_ll;
    public static final int toolbar_button2_tv = R.id.toolbar_button2_tv;
    public static final int toolbar_button_ll = R.id.toolbar_button_ll;
    public static final int toolbar_button_tv = R.id.toolbar_button_tv;
    public static final int toolbar_ll = R.id.toolbar_ll;

    /**
     * Private constructor: the class only holds constants.
     */
    private IdRes() {
    }
}
