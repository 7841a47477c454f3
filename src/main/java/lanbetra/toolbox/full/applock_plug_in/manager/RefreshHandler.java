/*
 * Dispatches the manager's refresh messages on the looper it was built with. Message 1 swaps in a
 * fresh list of locked packages read from the DAO and then calls onLoaded on each listener;
 * message 2 only calls onChanged.
 */
package lanbetra.toolbox.full.applock_plug_in.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {
    final AppLockManager manager;

    public RefreshHandler(AppLockManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The old list is cleared and then replaced by a new list built from a fresh DAO
                // query.
                manager.lockedPackages.clear();
                manager.lockedPackages = manager.dao.getAllPackages();

                manager.notifyListeners(1);

                break;
            case 2:
                manager.notifyListeners(2);

                break;
            default:
                break;
        }
    }
}
