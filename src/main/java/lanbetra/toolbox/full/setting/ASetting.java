package lanbetra.toolbox.full.setting;

import android.os.Bundle;

import base.util.ui.titlebar.BaseTitlebarPreferenceActivity;

import com.topcleaner.booster.R;

/**
 * The settings screen.
 */
public class ASetting extends BaseTitlebarPreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        addPreferencesFromResource(R.xml.settings);
    }
}
