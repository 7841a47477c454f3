package lanbetra.toolbox.full.applock_plug_in.activity;

import base.util.ui.titlebar.BaseTitlebarActivity;

/**
 * The app-lock screen behind the pattern lock.
 */
public class LockPatternActivity extends BaseTitlebarActivity {
}
