/*
 * Lays out the about screen under the shared title bar. It fills the version text with AppUtil's
 * version name through a format string, and hands privacy taps to AboutPrivacyClickListener, which
 * receives this activity.
 */
package lanbetra.toolbox.full;

import android.os.Bundle;
import android.widget.TextView;

import base.util.AppUtil;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

/**
 * The About screen: the app's name and version, and a link to the privacy policy.
 */
public class AAbout2 extends BaseTitlebarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the findViewById calls below can find anything.
        setContentView(R.layout.about);
        ((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.version, AppUtil.getVersionName(this)));
        findViewById(R.id.privacy_tv).setOnClickListener(new AboutPrivacyClickListener(this));
    }
}
