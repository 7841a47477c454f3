/*
 * One instance, made on the first getInstance call, polls the front app on a PollingThread once
 * start runs, and on each change posts the window work to the main thread. checkForeground notes
 * when the unlocked app leaves the front. onUnlocked, called by the lock windows after a right
 * entry, names the app that may return without a lock. A screen-off broadcast clears that name, so
 * every locked app asks again. The delay position is read only in the constructor and
 * reloadSettings, so reloadSettings must run after that setting changes.
 */
package lanbetra.toolbox.full.applock_plug_in.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;
import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;
import lanbetra.toolbox.full.applock_plug_in.view.FloatWindowHelper;
import lanbetra.toolbox.full.splashscreenad.AppUsageHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches which app is in front and lays the lock window over a locked one. An app opened with
 * the code stays open while in front, and after it leaves for the relock delay that
 * screenoff_outtime_position chooses: none, 30 seconds, 2 minutes, or until the screen turns off.
 */
public class ForegroundMonitor {

    /**
     * Milliseconds, indexed by the delay position; positions above 2 never reach the index,
     * because the test before it catches them.
     */
    private static final long[] RELOCK_DELAYS = {0, 30000, 120000};

    private static ForegroundMonitor instance;

    /**
     * Set once by start, so repeated start calls run a single polling thread.
     */
    final AtomicBoolean running = new AtomicBoolean();

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int delayPosition;

    /**
     * Starts empty, so the first poll that sees a package counts as a change.
     */
    private String foreground = "";

    /**
     * Null while no app is open with the code; set by onUnlocked and cleared by screen-off.
     */
    private String unlockedPackage;

    /**
     * Zero while the unlocked app is still in front; set to the time it leaves, which starts its
     * relock delay.
     */
    private long unlockedLeftTime;

    private ForegroundMonitor(Context context) {
        this.context = context;
        reloadSettings();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clearing the name here is what ends the "until screen off" case (positions above
                // 2), and it also ends any running delay early.
                unlockedPackage = null;
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public static synchronized ForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new ForegroundMonitor(App.getContext());
        }
        return instance;
    }

    public void start() {
        // compareAndSet lets only the first of several concurrent calls start a thread.
        if (running.compareAndSet(false, true)) {
            new PollingThread(this).start();
        }
    }

    public void reloadSettings() {
        delayPosition = LockSecret.prefs(context).getInt("screenoff_outtime_position", 0);
    }

    public void onUnlocked(String packageName) {
        unlockedPackage = packageName;
        unlockedLeftTime = 0;
    }

    /**
     * Acts only when the app in front changes: a window left from another app is removed, and a
     * locked app gets one unless it is still within its relock delay.
     */
    void checkForeground() {
        final String packageName = AppUsageHelper.getForegroundPackage(context);
        // Polls that see the same app do nothing, so a shown window is not redrawn on every poll.
        if (packageName.equals(foreground)) {
            return;
        }
        // The time is stamped only when the unlocked app is the one leaving; other switches leave
        // it alone.
        if (foreground.equals(unlockedPackage)) {
            unlockedLeftTime = System.currentTimeMillis();
        }
        foreground = packageName;
        // Example: at position 1 (30000 ms), the unlocked app leaves at t=10000. If it returns at
        // t=25000, 15000 < 30000 and no lock shows; at t=45000, 35000 ≥ 30000 and the window
        // shows. This app's own package is never locked.
        final boolean lock = !packageName.equals(context.getPackageName())
                && AppLockManager.getInstance(context).isLockedPackage(packageName)
                && !(packageName.equals(unlockedPackage) && (delayPosition > 2
                || System.currentTimeMillis() - unlockedLeftTime < RELOCK_DELAYS[delayPosition]));
        // The window work goes through the main-looper handler, so it runs on the main thread
        // whatever thread polls. Both windows are removed first, so a new front app never keeps
        // another app's window.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FloatWindowHelper.removeDigitalWindow(context);
                FloatWindowHelper.removePatternWindow(context);
                if (lock) {
                    Intent intent = new Intent().putExtra("pkgName", packageName);
                    // Style 0 shows the number pad; any other stored value shows the pattern pad.
                    if (LockSecret.prefs(context).getInt("password_stytle_position", 0) == 0) {
                        FloatWindowHelper.showDigitalWindow(context, intent);
                    } else {
                        FloatWindowHelper.showPatternWindow(context, intent);
                    }
                }
            }
        });
    }
}
