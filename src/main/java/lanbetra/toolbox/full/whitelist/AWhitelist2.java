/*
 * Shows the whitelist screen: a ViewPager whose WhitelistPagerAdapter pages hold the user apps and
 * the system apps, plus sliding tabs. A ScrollHelper works on the tab strip.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.topcleaner.booster.R;

import lanbetra.base.BaseActivity;
import lanbetra.scroll.ScrollHelper;

/**
 * The whitelist screen: the user apps and the system apps on two tabs.
 */
public class AWhitelist2 extends BaseActivity {

    ScrollHelper scrollHelper;

    View scrollTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whitelist);
        setTitleText(getString(R.string.whitelist_title));
        // The tab strip is what ScrollHelper moves.
        scrollTarget = findViewById(R.id.sliding_tabs);
        scrollHelper = new ScrollHelper(scrollTarget);
        // viewPager is BaseActivity's field, which initTabs uses.
        viewPager = (ViewPager) findViewById(R.id.whitelist_vp);
        viewPager.setAdapter(new WhitelistPagerAdapter(this, getSupportFragmentManager(), viewPager));
        // Runs after the pager has its adapter.
        initTabs();
    }
}
