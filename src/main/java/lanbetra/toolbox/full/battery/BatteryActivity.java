/*
 * onCreate counts a visit in BatteryTimeUpManager, fills the adapter from its items and sends
 * message 0 to BatteryHandler. The toolbar button starts a BatteryScanTask, but only once and only
 * when the list has apps. onCleanStarted swaps the list for the icon animation, and
 * onCleanFinished shows result type 3 with freedMemory and closes. lock is the object that
 * onDestroy notifies, and destroyed, read through isActivityDestroyed, shows other code that the
 * screen has gone.
 */
package lanbetra.toolbox.full.battery;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.boost.BatteryTimeUpManager;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.boost.BoostPlusAnimWindow;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.ProcessKiller;
import lanbetra.toolbox.full.result.ResultHelper;

/**
 * The battery saver: a grid of the apps that drain the battery, all checked; a tap toggles one,
 * and the optimise button stops the checked apps one by one with the icon animation.
 */
public class BatteryActivity extends BaseTitlebarActivity {

    public static final String TAG = BatteryActivity.class.getSimpleName();

    /**
     * Monitor that onDestroy notifies, so one thread waiting on it wakes then.
     */
    final Object lock = new Object();

    BatteryExpandableAdapter adapter;
    BatteryListLoadTask loadTask;
    BatteryScanTask cleanTask;
    ProcessKiller boostCommand;
    Handler handler;
    BoostPlusAnimWindow iconAnimator;
    /**
     * Made as a field, so it is built with this activity before onCreate runs.
     */
    BatteryUpdateListener updateListener = new BatteryNotifier(this);
    View loadingView;
    View animView;
    ExpandableListView listView;
    int cleanedCount;
    /**
     * Starts at 0 and is only read in this class, by onCleanFinished for the result screen.
     */
    long freedMemory;
    boolean notTimeUp;
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery);
        setTitleText(getString(R.string.battery_title));
        loadingView = findViewById(R.id.battery_loading_pb);
        listView = (ExpandableListView) findViewById(R.id.battery_lv);
        animView = findViewById(R.id.battery_anim_ll);
        iconAnimator = new BoostPlusAnimWindow(this, (ImageView) findViewById(R.id.battery_anim_iv));
        findViewById(R.id.battery_stop_btn).setOnClickListener(new BatteryStopClickListener(this));
        BatteryTimeUpManager manager = BatteryTimeUpManager.getInstance(this);
        // The visit is counted before the items are read.
        manager.incrementCount();
        adapter = new BatteryExpandableAdapter(this, manager.getItems());
        listView.setAdapter(adapter);
        boostCommand = new ProcessKiller(this);
        ToolbarHelper.setButtonText(this, getString(R.string.battery_optimize));
        findViewById(R.id.toolbar_button_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cleanTask is never set back to null here, so the button starts at most one task
                // for each activity; an empty list starts none.
                if (cleanTask == null && !adapter.isEmpty()) {
                    cleanTask = new BatteryScanTask(BatteryActivity.this);
                    cleanTask.execute();
                }
            }
        });
        handler = new BatteryHandler(this);
        handler.sendEmptyMessage(0);
    }

    boolean isActivityDestroyed() {
        return destroyed;
    }

    /**
     * Shows the icons of the checked apps in the order they are stopped, with the stop button.
     */
    void onCleanStarted() {
        List<String> icons = new ArrayList<String>();
        List<BoostAppInfo> apps = adapter.getGroupAt(0).getApps();
        // Walks the first group backwards, so the last checked app's icon comes first; for
        // example, checked apps A, B, C give icons C, B, A. Other groups are not read.
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (apps.get(i).isChecked()) {
                icons.add(apps.get(i).packageUri);
            }
        }
        iconAnimator.setIcons(icons);
        animView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    void onCleanFinished() {
        animView.setVisibility(View.GONE);
        // The result screen opens first, and then this activity finishes.
        ResultHelper.showResult(getContext(), 3, freedMemory);
        finish();
    }

    /**
     * Frees a stop that waits for its animation.
     */
    @Override
    protected void onDestroy() {
        // Set before the cancel and the notify, so code that wakes from them already sees
        // isActivityDestroyed return true.
        destroyed = true;
        if (cleanTask != null) {
            cleanTask.cancel(true);
        }
        // notify must be called while holding lock's monitor, or Java throws
        // IllegalMonitorStateException.
        synchronized (lock) {
            lock.notify();
        }
        super.onDestroy();
    }
}
