/*
 * Handles a tap on one app row. On API 21 (LOLLIPOP) and later it first checks usage access; if
 * that is missing, it opens the usage access settings screen and, after a one-second pause, shows
 * the fragment's guide overlay. Otherwise it asks the adapter's listener to flip the row's lock
 * state.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;
import lanbetra.toolbox.full.applock_plug_in.util.PermissionChecker;

/**
 * 名称: ItemClickListener
 */
class ItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppLockItem item;
    /**
     * Index captured when the row was bound; onItemChecked receives this value.
     */
    final int position;

    ItemClickListener(AppListAdapter appListAdapter, AppLockItem appLockItem, int position) {
        adapter = appListAdapter;
        item = appLockItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!PermissionChecker.isAccessGranted(adapter.context)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                adapter.fragment.startActivityForResult(intent, 22);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                adapter.fragment.showGuideOverlay(adapter.inflater);
            } else {
                // Passes the opposite of the current state: a locked item at position 3 gives
                // onItemChecked(3, false). The item itself is not changed here.
                boolean isLocked = item.isLocked();
                if (adapter.listener != null) {
                    adapter.listener.onItemChecked(position, !isLocked);
                }
            }

        } else {
            boolean isLocked = item.isLocked();
            if (adapter.listener != null) {
                adapter.listener.onItemChecked(position, !isLocked);
            }
        }
    }
}
