package lanbetra.toolbox.full.applock_plug_in.activity;

import base.util.ui.titlebar.BaseTitlebarActivity;

/**
 * The app-lock screen: the list of apps to lock.
 */
public class MainActivity extends BaseTitlebarActivity {
}
