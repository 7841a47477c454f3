/*
 * Hosts FIgnorelist under the ignore list title.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Bundle;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.topcleaner.booster.R;

/**
 * Hosts the ignore list.
 */
public class AIgnorelist extends BaseTitlebarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ignore);
        setTitleText(getString(R.string.ignore_title));
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ignore_fl, new FIgnorelist()).commit();
        }
    }
}
