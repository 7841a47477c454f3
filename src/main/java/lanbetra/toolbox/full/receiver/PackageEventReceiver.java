/*
 * Handles app install and uninstall broadcasts. It strips the package name from the intent data
 * and ignores events flagged as part of an update. It then refreshes the widget and passes the
 * event to every PackageListener in a static list shared by all receiver instances. A removal also
 * starts a leftover scan for that package and cancels both cooling timers.
 */
package lanbetra.toolbox.full.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import base.util.Logger;

import lanbetra.toolbox.full.boost.CoolerTimeUpManager;
import lanbetra.toolbox.full.clean.CacheCleanManager;
import lanbetra.toolbox.full.clean.leftover.LeftoverScanner;
import lanbetra.toolbox.full.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class PackageEventReceiver extends BroadcastReceiver {

    public static final String TAG = PackageEventReceiver.class.getSimpleName();

    /**
     * Static, so a listener added through addListener is seen by every receiver instance the
     * system creates until removeListener drops it.
     */
    private static List<PackageListener> listeners = new ArrayList<PackageListener>();

    private void notifyPackageAdded(Context context, String packageName) {
        for (int i = 0; i < this.listeners.size(); i += 1) {
            this.listeners.get(i).onPackageAdded(packageName);
        }
    }

    public static void addListener(PackageListener listener) {
        listeners.add(listener);
    }

    private void notifyPackageRemoved(Context context, String packageName) {
        for (int i = 0; i < this.listeners.size(); i += 1) {
            this.listeners.get(i).onPackageRemoved(packageName);
        }

        CacheCleanManager.getInstance(context).cancelCooling();
        CoolerTimeUpManager.getInstance(context).cancelCooling();
    }

    public static void removeListener(PackageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "DB3::onReceive ");
            // Data arrives as "package:<name>", so "package:org.demo.notes" becomes
            // "org.demo.notes". A missing data string throws, and the catch below logs it.
            String packageName = intent.getDataString().replace("package:", "");
            String action = intent.getAction();
            // An update delivers removed and added broadcasts with REPLACING set to true. Skipping
            // them keeps an upgrade from looking like an uninstall followed by an install.
            boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
            if (!replacing) {
                if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                    Widget.onPackageChanged(context, packageName);
                    this.notifyPackageAdded(context, packageName);
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                    LeftoverScanner.getInstance(context).startScan(context, packageName);
                    Widget.onPackageChanged(context, packageName);
                    this.notifyPackageRemoved(context, packageName);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


}
