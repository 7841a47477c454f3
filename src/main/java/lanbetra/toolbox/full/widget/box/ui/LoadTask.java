/*
 * Loads the box's tools off the main flow and feeds them to the list through the activity's
 * handler. onPreExecute queues a what-3 message that clears the adapter, then doInBackground sends
 * one what-0 message per BoxTool, each carrying a new ToolItem. The handler processes messages in
 * send order, so the clear always lands before the adds, and the adapter itself is only changed
 * where the handler runs.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.widget.box.BoxTool;

/**
 * Load tools task running in background
 */
class LoadTask extends ModernAsyncTask<Void, Void, Void> {

    final ToolBoxActivity2 activity;

    LoadTask(ToolBoxActivity2 activity) {
        super();
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // With an empty tools list no add messages are sent, so the list stays cleared.
            if (activity.tools.size() != 0) {
                for (int i = 0; i < activity.tools.size(); i++) {
                    Message msgAdd = activity.handler
                            .obtainMessage(0);
                    // The tool's package name becomes the item key and its target the summary; a
                    // ready icon drawable is carried over so the adapter can skip loading from
                    // iconUrl.
                    ToolItem it = new ToolItem(activity);
                    it.key = ((BoxTool) activity.tools.get(i)).packageName;
                    it.title = ((BoxTool) activity.tools.get(i)).title;
                    it.summary = ((BoxTool) activity.tools.get(i)).target;
                    it.imageUrl = ((BoxTool) activity.tools.get(i)).iconUrl;
                    it.icon = ((BoxTool) activity.tools.get(i)).icon;
                    msgAdd.obj = it;
                    activity.handler.sendMessage(msgAdd);
                }
            }
        }catch (Exception e){
            // Any failure, such as an element that is not a BoxTool, ends the loop; items already
            // sent stay in the list.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Clear old data in the adapter
            Message msgClear = activity.handler.obtainMessage(3);
            activity.handler.sendMessage(msgClear);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
