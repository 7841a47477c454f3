package lanbetra.base;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

/**
 * Root of the screens whose lists scroll their header away.
 */
public abstract class BaseActivity extends BaseTitlebarFragmentActivity {
}
