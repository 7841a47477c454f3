/*
 * Dispatches on the broadcast's action string alone. The RAM boost starts a CommandRequestTask,
 * the battery action goes to BatteryTimeUpManager, and the kill action ends the current process.
 * Each quick action only picks an Intent for a system screen, which one shared block then starts.
 * An unknown action does nothing.
 */
package lanbetra.toolbox.full.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;

import lanbetra.toolbox.full.boost.BatteryTimeUpManager;

/**
 * Runs the commands of the toolbar, the widget and the app: "action_ram_boost" stops the
 * background apps, the battery item opens the battery saver, the quick actions open their system
 * screens, and the kill broadcast of the settings screen ends the app's process.
 */
public class CommandReceiver extends BroadcastReceiver {

    public static final String ACTION_RAM_BOOST = "action_ram_boost";

    public static final String ACTION_BATTERY = "battery_level";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent screen = null;
        if (ACTION_RAM_BOOST.equals(action)) {
            // Given the application context because the task can outlive this onReceive call.
            new CommandRequestTask(this, context.getApplicationContext()).execute();
        } else if (ACTION_BATTERY.equals(action)) {
            BatteryTimeUpManager.getInstance(context.getApplicationContext()).showResultOrBattery();
        } else if ((context.getPackageName() + "_lanbetra.toolbox.full.kill").equals(action)) {
            // Ends the process at once; nothing after it in onReceive runs.
            Process.killProcess(Process.myPid());
        } else if ("action_gallery".equals(action)) {
            // makeMainSelectorActivity lets the system pick whichever app is in the gallery
            // category.
            screen = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY);
        } else if ("action_camera".equals(action)) {
            screen = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        } else if ("action_alarm".equals(action)) {
            screen = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        } else if ("action_setting".equals(action)) {
            screen = new Intent(Settings.ACTION_SETTINGS);
        } else if ("action_music".equals(action)) {
            screen = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
        } else if ("action_calcuator".equals(action)) {
            screen = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
        }
        // Only the quick-action branches set screen; the others reach here with it still null.
        if (screen != null) {
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity.
                context.startActivity(screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                // Any failure, such as no app handling the screen, is only logged.
                e.printStackTrace();
            }
        }
    }
}
