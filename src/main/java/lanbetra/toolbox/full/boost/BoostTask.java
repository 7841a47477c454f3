/*
 * Background task that builds the boost list in one of two modes chosen in onPreExecute. In the
 * full mode the fragment's boostCommand runs with this task as its listener, and each onUpdate
 * posts progress (message 5) and the found app (message 1) to the fragment's handler. In the
 * whitelist mode the rows already in appAdapter are walked, and whitelisted ones are posted for
 * removal (message 2). onPostExecute and onCancelled both go through finishScan, which restores
 * the toolbar, refreshes memory figures and summary, and calls ResultHelper.showResult when no
 * rows are left.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.os.Message;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;

import java.util.List;

class BoostTask
        extends ModernAsyncTask<Void, Void, Void>
        implements CommandListener {

    final BoostFragment fragment;
    /**
     * False selects the full command run, and true selects whitelist filtering of the existing
     * rows; onPreExecute sets it before doInBackground reads it.
     */
    private boolean useWhitelist;

    BoostTask(BoostFragment fragment) {
        this.fragment = fragment;
    }

    private void finishScan() {
        // A detached fragment has no context or views to update, so nothing is done.
        if(! fragment.isAdded())
            return;
        BoostFragment.access$1400(this.fragment, true);
        this.fragment.updateMemoryInfo();
        ProgressViewHelper.setProgressVisible(this.fragment.progressView, false);
        ToolbarHelper.setButton2Visible(this.fragment, false);
        ToolbarHelper.setButtonVisible(this.fragment, true);
        // The cooldown timer is reset only when boostCommand exists and isKillFinished() is true.
        if (this.fragment.boostCommand != null && this.fragment.boostCommand.isKillFinished())
            CoolerTimeUpManager.getInstance(this.fragment.getContext())
                    .resetTimer();
        ToolbarHelper.setButtonBackground(this.fragment.getActionButton());
        ToolbarHelper.setButtonTextColorRes(this.fragment.getActionButton(),
                R.color.e6);
        this.fragment.updateSummary();
        BoostFragment.access$1100(this.fragment, false);
        // With no rows left after the scan there is nothing to pick, so the result is shown at
        // once.
        if (this.fragment.appAdapter.getCount() <= 0)
            ResultHelper.showResult(this.fragment.getContext(), 1, -1L);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        try {
            if (!useWhitelist) {
                // run the boost command over all running apps
                if (this.fragment.boostCommand != null) {
                    // Clears a cancel flag that pauseScan may have set in an earlier run, so the
                    // command starts afresh.
                    this.fragment.boostCommand.setCancelled(false);
                    this.fragment.boostCommand.setListener((CommandListener) this);
                    this.fragment.boostCommand.run();
                }
            } else {
                // only drop the whitelisted apps from the list
                List<String> whitelist = WhitelistDbHelper.getInstance(
                        this.fragment.getContext()).getPackages();
                // Walks from the last row to the first, so a posted removal at index i does not
                // shift the indices of rows still to be visited.
                for (int i = this.fragment.appAdapter.getCount() - 1; i >= 0; i--) {
                    BoostAppInfo item = this.fragment.appAdapter.getItemAt(i);
                    // A 20 ms pause per row means, for example, that a 50-row list takes at least
                    // one second.
                    Thread.sleep(20L);
                    Message message = this.fragment.handler.obtainMessage(5);
                    message.obj = this.fragment.progressPrefix + item.label;
                    // arg1 counts the rows visited so far: with 10 rows, i = 9 gives 1 and i = 0
                    // gives 10.
                    message.arg1 = this.fragment.appAdapter.getCount() - i;
                    message.arg2 = this.fragment.appAdapter.getCount();
                    this.fragment.handler.sendMessage(message);
                    if (whitelist.contains(item.getPackageName())) {
                        Message removeMessage = this.fragment.handler.obtainMessage(2);
                        removeMessage.arg1 = i;
                        this.fragment.handler.sendMessage(removeMessage);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    @Override
    public void onComplete(CommandEvent commandEvent) {
    }

    @Override
    public void onFinish(Context context, BaseCommand cmd, long progress, long total) {
    }

    @Override
    protected void onCancelled() {
        try {
            this.finishScan();
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            this.finishScan();
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            // A count of exactly 1 forces the full run without posting message 3.
            if (CoolerTimeUpManager.getInstance(
                    this.fragment.getContext()).getCount() == 1)
                this.useWhitelist = false;
            else {
                this.useWhitelist = CoolerTimeUpManager
                        .getInstance(this.fragment.getContext())
                        .isNotTimeUp();
                // Message 3 is posted only when the full run is chosen because isNotTimeUp()
                // returned false.
                if (!this.useWhitelist) {
                    Message message = fragment.handler
                            .obtainMessage(3);
                    fragment.handler.sendMessage(message);
                }
            }
            // Puts the screen in its running state: progress is shown, the second button is shown
            // with text jj, the main button is hidden and the size display is set to 0.
            ProgressViewHelper.setProgressVisible(
                    fragment.progressView, true);
            BoostFragment.access$1400(fragment, false);
            ToolbarHelper.setButton2Text(fragment,
                    fragment.getString(R.string.jj));
            ToolbarHelper.setButton2Visible(fragment, true);
            ToolbarHelper.setButtonVisible(fragment, false);
            fragment.updateSize(0L, false);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onStart(Context context, BaseCommand cmd, final long progress,
                        final long total) {
    }

    @Override
    public void onUpdate(CommandEvent commandEvent) {
        // Events with no data carry no app and are ignored entirely, including their progress.
        if (commandEvent == null)
            return;
        if (commandEvent.getData() == null)
            return;

        Message message = fragment.handler.obtainMessage(5);
        message.arg1 = commandEvent.getProgress();
        message.arg2 = commandEvent.getMax();
        message.obj = fragment.progressPrefix + commandEvent.getMessage();
        this.fragment.handler.sendMessage(message);

        // Progress is still reported for this package, but it is never posted as a row to add.
        if ("com.google.android.gms"
                .equals(((BoostAppInfo) commandEvent.getData()).packageName))
            return;

        Message addMessage = fragment.handler
                .obtainMessage(1);
        addMessage.obj = commandEvent.getData();
        this.fragment.handler.sendMessage(addMessage);
    }

    void pauseScan()
    {
        // Only sets the command's cancel flag and throws if boostCommand is null.
        this.fragment.boostCommand.setCancelled(true);
    }
}
