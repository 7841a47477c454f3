package lanbetra.toolbox.full.cooler;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

/**
 * The CPU cooler screen. Placeholder so the boost routing links; the screen itself belongs to the
 * CPU cooler work.
 */
public class CpuCoolerActivity extends BaseTitlebarFragmentActivity {
}
