package lanbetra.toolbox.full.boost;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

/**
 * The memory boost screen.
 */
public class ABoost2 extends BaseTitlebarFragmentActivity {
}
