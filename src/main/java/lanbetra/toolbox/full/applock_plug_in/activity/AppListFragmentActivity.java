/*
 * Builds the two list pages and registers both with the AppLockManager singleton before init is
 * called. It wires the ViewPager to the tabs and binds the style, delay and question buttons to
 * their screens, then starts the app-lock service. onDestroy clears the manager's listeners, so
 * the pages stop getting callbacks once this screen is gone.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import base.util.ui.track.BaseTrackFragmentActivity;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.fragment.AppListFragment;
import lanbetra.toolbox.full.applock_plug_in.fragment.BaseListFragment;
import lanbetra.toolbox.full.applock_plug_in.fragment.UserAppListFragment;
import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;
import lanbetra.toolbox.full.applock_plug_in.util.ViewHelper;
import lanbetra.toolbox.full.splashscreenad.AppUsageHelper;

/**
 * The locked-apps list, reached through the lock: the installed and the system apps on two pages,
 * and the lock style, relock delay and security question below. Opening it starts the monitor.
 */
public class AppListFragmentActivity extends BaseTrackFragmentActivity {

    BaseListFragment firstPageFragment;

    BaseListFragment secondPageFragment;

    View overlayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_list);
        firstPageFragment = new UserAppListFragment();
        // The factory's return is cast, because the page must be a BaseListFragment to be added as
        // a manager listener.
        secondPageFragment = (BaseListFragment) AppListFragment.newInstance();
        AppLockManager manager = AppLockManager.getInstance(this);
        manager.addListener(firstPageFragment);
        manager.addListener(secondPageFragment);
        manager.init(this);
        final ViewPager pager = (ViewPager) findViewById(R.id.applock_pager);
        pager.setAdapter(new LockTabsAdapter(this, getSupportFragmentManager(), pager));
        ViewHelper.bindNavigation(this, new View.OnClickListener() {
            @Override
            public void onClick(View tab) {
                // Tab u0 selects the first page; any other tab id selects the second.
                pager.setCurrentItem(tab.getId() == R.id.u0 ? 0 : 1);
            }
        }, pager);
        ViewHelper.setTitle(this, getString(R.string.applock_title));
        findViewById(R.id.applock_back_tv).setOnClickListener(new BackClickListener(this));
        open(R.id.applock_style_btn, new Intent(this, PasswordStytleActivity.class));
        open(R.id.applock_delay_btn, new Intent(this, ScreenOffOutTimeActivity.class));
        open(R.id.applock_question_btn, new Intent(this, QuestionActivity.class).putExtra("changequestion", "changequestion"));
        AppUsageHelper.startAppLockService(this);
    }

    /**
     * The Intent is built once here, and the same instance is started on every click of that
     * button.
     */
    private void open(int button, final Intent intent) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the registrations made in onCreate, so the shared manager keeps no reference to
        // this finished screen's pages.
        AppLockManager.getInstance(this).clearListeners();
    }
}
