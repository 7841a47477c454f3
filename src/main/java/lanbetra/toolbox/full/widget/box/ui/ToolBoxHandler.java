/*
 * Applies list changes for the tool box screen in response to message codes: 0 appends the
 * ToolItem in obj, 1 only refreshes, 2 starts a LoadTask and 3 empties the list. Every change to
 * the adapter goes through here, followed by notifyDataSetChanged.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.os.Handler;
import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;

/**
 * Handle data update.
 */
class ToolBoxHandler extends Handler {

    private final ToolBoxActivity2 activity;

    ToolBoxHandler(ToolBoxActivity2 activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive before the adapter exists are dropped, not kept for later.
        if (activity.adapter == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // Add a loaded item
                activity.adapter.addItem((ToolItem) msg.obj);
                activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                // Start loading unless a load is already running
                if (activity.loadTask == null || activity.loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                    // The new task replaces the activity's reference, so later what-2 messages see
                    // its status.
                    activity.loadTask = new LoadTask(activity);
                    activity.loadTask.execute();
                }
                break;
            case 3:
                activity.adapter.clearItems();
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
