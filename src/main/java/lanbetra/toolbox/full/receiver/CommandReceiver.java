package lanbetra.toolbox.full.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Runs the commands of the toolbar and the app: "action_ram_boost" stops the background apps,
 * the kill broadcast of the settings screen ends the app's process.
 */
public class CommandReceiver extends BroadcastReceiver {

    public static final String ACTION_RAM_BOOST = "action_ram_boost";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RAM_BOOST.equals(intent.getAction())) {
            new CommandRequestTask(this, context.getApplicationContext()).execute();
        } else if ((context.getPackageName() + "_lanbetra.toolbox.full.kill").equals(intent.getAction())) {
            Process.killProcess(Process.myPid());
        }
    }
}
