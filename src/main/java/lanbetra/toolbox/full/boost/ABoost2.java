/*
 * Sets up the boost layout, shows the title bar action and gives the pager a BoostPagerAdapter
 * that also gets the pager itself. The action click hands this activity to a new
 * ShortcutDialogCallback. getDialogContext returns the activity and getBoostContext the
 * application context, so work that must outlive the screen can hold the latter.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.topcleaner.booster.R;

/**
 * The memory boost screen: one page with the list of apps that can be stopped.
 */
public class ABoost2 extends BaseTitlebarFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost);
        setTitleText(getString(R.string.bt));
        findViewById(R.id.titlebar_action_ll).setVisibility(View.VISIBLE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.boost_vp);
        viewPager.setAdapter(new BoostPagerAdapter(this, getSupportFragmentManager(), viewPager));
    }

    /**
     * The title bar's action offers the one-tap boost shortcut.
     */
    @Override
    public void onTitlebarActionClick(View actionView) {
        // The new object is not kept here.
        new ShortcutDialogCallback(this);
    }

    Context getDialogContext() {
        return this;
    }

    Context getBoostContext() {
        return getApplicationContext();
    }
}
