/*
 * Broadcast receiver registered for a single uninstall. When a PACKAGE_REMOVED intent names its
 * package, it posts message 2 with the stored row position, refreshes the fragment's memory info
 * and unregisters itself, so it acts at most once.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class PackageRemovedReceiver
extends BroadcastReceiver
{
    final BoostFragment fragment;
    private String packageName;
    private int position;

    public PackageRemovedReceiver(BoostFragment fragment, int position, String packageName)
    {
        this.fragment = fragment;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Strips the package: scheme prefix so the data can be compared with a plain package name,
        // and removals of other packages leave the receiver registered.
        String dataString = intent.getDataString().replace("package:", "");
        if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()) && this.packageName.equals(dataString))
        {
            Message message = fragment.handler.obtainMessage(2);
            message.arg1 = position;
            fragment.handler.sendMessage(message);
            fragment.updateMemoryInfo();
            context.unregisterReceiver(this);
        }
    }
}
