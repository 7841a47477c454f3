/*
 * The home activity wires each feature button to a manager singleton or screen, then starts
 * MainLoadTask with the spinner showing. BoostManager reports load progress through onLoading and
 * onLoaded, and setLoading(false) redraws the RAM and storage figures from that manager's fields.
 * A boost tap sets boostRunning and runs MemoryCleanTask; the fan spin's end calls
 * showBoostResult, which polls until the flag clears and then shows memoryDelta. The ad flipper,
 * the icon ad and the gift box are wired to LuckAdManager listeners that receive this activity.
 */
package lanbetra.toolbox.full;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.Toast;

import base.util.ToastHelper;
import base.util.app.activity.ActivityLauncher;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import lanbetra.luckad.ad.LuckAdManager;
import lanbetra.toolbox.full.applock_plug_in.Splash;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.boost.BoostLoadListener;
import lanbetra.toolbox.full.boost.BatteryTimeUpManager;
import lanbetra.toolbox.full.boost.BoostManager;
import lanbetra.toolbox.full.boost.CoolerTimeUpManager;

import util.ui.BadgeManager;
import util.ui.PercentLayout;

/**
 * The home screen: RAM and storage use, the boost button that frees memory, and the menu.
 */
public class AMain2 extends BaseTitlebarActivity implements BoostLoadListener {

    /**
     * Key under which BadgeManager tracks the menu badge; onResume shows it and a menu tap
     * dismisses it.
     */
    private static final String MENU_BADGE = "home_menu";

    /**
     * Available memory before a boost, then the memory the boost freed.
     */
    long memoryDelta;

    /**
     * Set by performMainClick while a boost runs; showBoostResult keeps waiting until it is false
     * again.
     */
    boolean boostRunning;

    View boostView;

    /**
     * The ad slots, flipping between the icon ad and the gift box.
     */
    ViewFlipper slideView;

    boolean slideStopped;

    int slidePosition;

    ViewGroup adIconContainer;

    ImageView adIconView;

    private PercentLayout ramView;

    private TextView storageView;

    private TextView freedView;

    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The home screen has no back arrow; the action area it shows is where the menu and its
        // badge anchor.
        findViewById(R.id.titlebar_back_iv).setVisibility(View.GONE);
        findViewById(R.id.titlebar_action_ll).setVisibility(View.VISIBLE);
        ramView = (PercentLayout) findViewById(R.id.ram_pl);
        storageView = (TextView) findViewById(R.id.storage_tv);
        freedView = (TextView) findViewById(R.id.freed_tv);
        loadingView = findViewById(R.id.loading_pb);
        boostView = findViewById(R.id.boost_iv);
        findViewById(R.id.boost_btn).setOnClickListener(new MainClickListener(this));
        findViewById(R.id.boost_list_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The managers are given the application context, not this activity.
                CoolerTimeUpManager.getInstance(getAppContext()).showResultOrBoost();
            }
        });
        findViewById(R.id.cooler_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoolerTimeUpManager.getInstance(getAppContext()).openCpuCoolerIfCooled();
            }
        });
        findViewById(R.id.battery_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BatteryTimeUpManager.getInstance(getAppContext()).showResultOrBattery();
            }
        });
        findViewById(R.id.clean_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(AMain2.this, AClean.class);
            }
        });
        findViewById(R.id.applock_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivity(AMain2.this, Splash.class);
            }
        });
        BoostManager manager = BoostManager.getInstance(getAppContext());
        // Registered before the first load starts, so onLoading and onLoaded from that load reach
        // this screen.
        manager.setLoadListener(this);
        // The spinner shows until onLoaded or another setLoading(false), which also draws the
        // figures.
        setLoading(true);
        new MainLoadTask(this).execute();
        slideView = (ViewFlipper) findViewById(R.id.slide_vf);
        adIconContainer = (ViewGroup) findViewById(R.id.ad_icon_fl);
        LuckAdManager ads = LuckAdManager.getInstance(getAppContext());
        ads.setAdListReadyListener(new IconAdListener(this));
        ads.showGiftbox(this, findViewById(R.id.giftbox_iv), new GiftboxAdListener(this));
        // The flipper starts once both ad listeners are attached.
        slideView.startFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        BadgeManager.getInstance(this).showBadgeIfNeeded(findViewById(R.id.titlebar_action_ll), MENU_BADGE, this);
    }

    /**
     * Coming back from another screen reloads the figures.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The reloaded figures come back through onLoading and onLoaded, which drive the spinner
        // and redraw.
        BoostManager.getInstance(getAppContext()).startDelayedLoad();
    }

    @Override
    public void onTitlebarActionClick(View actionView) {
        BadgeManager.getInstance(this).dismiss(MENU_BADGE);
        new MainMenuController(this).showAt(actionView);
    }

    void performMainClick() {
        // A second tap while a boost runs is ignored, so only one MemoryCleanTask runs at a time.
        if (!boostRunning) {
            boostRunning = true;
            new MemoryCleanTask(this).execute();
        }
    }

    /**
     * Reads the memory and storage figures; runs in the background.
     */
    void refreshData() {
        // Fills the BoostManager fields that showFigures reads.
        BoostManager.getInstance(getAppContext()).loadMemoryStats();
    }

    void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Hiding the spinner always redraws the figures, so each finished load is reflected on
        // screen.
        if (!loading) {
            showFigures();
        }
    }

    private void showFigures() {
        BoostManager manager = BoostManager.getInstance(getAppContext());
        // Skips the RAM gauge until the total is known, which also avoids dividing by zero. With 4
        // GB total and 1 GB free, 1*100/4 = 25 and the gauge shows 75.
        if (manager.totalRam > 0) {
            ramView.setPercent(100 - (int) (manager.freeRam * 100 / manager.totalRam));
            ramView.setCaption(getString(R.string.ram), getString(R.string.ram_total, Formatter.formatFileSize(this, manager.totalRam)));
        }
        // Internal and external storage are summed; with 32 GB internal (8 GB free) and no
        // external, it shows 24 GB used of 32 GB.
        long total = manager.internalTotal + manager.externalTotal;
        long used = total - manager.internalFree - manager.externalFree;
        storageView.setText(getString(R.string.storage, Formatter.formatFileSize(this, used), Formatter.formatFileSize(this, total)));
    }

    /**
     * Spins view for duration ms, or until the boost ends when repeat is set, then shows what the
     * boost freed.
     */
    void startBoostAnimation(long duration, View view, boolean repeat) {
        // One full turn per 600 ms: a duration of 300 gives 180 degrees and 1200 gives 720,
        // pivoting on the view's centre.
        RotateAnimation rotation = new RotateAnimation(0, 360 * duration / 600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(duration);
        rotation.setInterpolator(new LinearInterpolator());
        if (repeat) {
            rotation.setRepeatCount(Animation.INFINITE);
        }
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The spin ending is what triggers the result, even if the boost task is still
                // running.
                showBoostResult();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotation);
    }

    /**
     * Waits for the boost task to end, then shows the freed memory and the new figures.
     */
    private void showBoostResult() {
        // Re-posts itself every 200 ms on the UI thread until the boost task has cleared
        // boostRunning.
        if (boostRunning) {
            boostView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBoostResult();
                }
            }, 200L);
            return;
        }
        // Runs only after the boost, when memoryDelta holds the freed amount.
        String freed = getString(R.string.freed, Formatter.formatFileSize(this, memoryDelta));
        freedView.setText(freed);
        ToastHelper.show(this, freed, Toast.LENGTH_SHORT);
        // Redraws RAM and storage from whatever BoostManager now holds.
        showFigures();
    }

    @Override
    public void onLoading() {
        setLoading(true);
    }

    @Override
    public void onLoaded() {
        setLoading(false);
    }
}
