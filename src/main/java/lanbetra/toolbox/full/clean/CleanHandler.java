/*
 * Drives scan and clean progress on the thread whose Looper it was created on, using the integer
 * codes in msg.what that the rest of the screen sends. Scan codes add found items and their sizes
 * to the list adapter and the header. Clean codes start the clean task and step the remaining size
 * down once per queued item, and the remaining codes update colors and the toolbar. All state
 * lives on the AClean owner. Any exception is logged under AClean.TAG and that message is dropped.
 */
package lanbetra.toolbox.full.clean;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import base.util.Logger;
import com.topcleaner.booster.R;

class CleanHandler extends Handler {
    final AClean owner;

    CleanHandler(AClean clean) {
        super();
        this.owner = clean;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Starts a scan, but is ignored while a clean runs. The progress bar is reset to
                // 0, with progressMax as its ceiling, right after the task is queued.
                case 0:
                    if (!this.owner.isCleaning()) {
                        this.owner.scanTask = new CleanScanTask(this.owner);
                        this.owner.scanTask.execute(new Void[0]);
                        this.owner.progressBar.setProgress(0);
                        this.owner.progressBar.setMax(this.owner.progressMax);
                        return;
                    }
                    return;
                case 1:
                    // Items that arrive after the scan was stopped are discarded, so the total
                    // stops growing.
                    if (!this.owner.scanStopped) {
                        CleanItem item = (CleanItem) msg.obj;
                        // msg.obj carries the CleanItem, and arg1 carries the raw group index,
                        // which is mapped through getGroupPosition.
                        this.owner.totalJunkSize = this.owner.totalJunkSize + item.getSize();
                        this.owner.listAdapter.addItem(this.owner.getGroupPosition(msg.arg1), item);
                        this.owner.showJunkSize(this.owner.totalJunkSize);
                        return;
                    }
                    return;
                case 2:
                    this.owner.listAdapter.updateGroup(msg.arg1, msg.arg2);
                    return;
                case 3:
                    this.owner.listAdapter.refresh();
                    return;
                case 4:
                    // Ends the scan. Pending item messages are dropped first, so nothing is added
                    // after the list is marked finished. An arg1 of 2 marks a stopped scan.
                    removeMessages(1);
                    if (msg.arg1 == 2) {
                        if (this.owner.scanCompleted) {
                            this.owner.showJunkSize(this.owner.totalJunkSize);
                        }
                        this.owner.scanStopped = true;
                    }
                    this.owner.listAdapter.finishScan();
                    this.owner.onScanFinished();
                    this.owner.selectedJunkSize = this.owner.calculateSelectedSize();
                    this.owner.junkSizeView.setJunkSizeForWhiteList(this.owner.totalJunkSize);
                    this.owner.statusText.setText(this.owner.getString(R.string.en) + ": " + this.owner.getSelectedSizeText());
                    return;
                case 5:
                    // Only negative values are applied; an opaque ARGB color such as 0xFF000000
                    // has its top bit set, so it is negative as an int. The color is stored, but
                    // shown on the header only once the scan has completed or cleaning has
                    // started.
                    if (msg.arg1 < 0) {
                        this.owner.shadowColor = msg.arg1;
                        if (this.owner.scanCompleted || this.owner.cleanStarted) {
                            this.owner.junkSizeView.setShadowTextBackgroundColor(msg.arg1);
                        }
                        return;
                    }
                    return;
                case 6:
                    this.owner.cleanTask = new CleanTask(this.owner);
                    this.owner.cleanTask.execute(new Void[0]);
                    return;
                case 9:
                    this.owner.listAdapter.finishGroup(msg.arg1, msg.arg2);
                    this.owner.detailText.setText("");
                    this.owner.detailText.setVisibility(View.INVISIBLE);
                    return;
                case 10:
                    // Runs one clean step. The head of cleanQueue is read but not removed here,
                    // and this case reposts itself every 500 ms until the queue is null or empty.
                    if (this.owner.cleanQueue != null && this.owner.cleanQueue.size() != 0) {
                        CleanItemInfo head = (CleanItemInfo) this.owner.cleanQueue.get(0);
                        // remainingSize is clamped to the range 0..totalJunkSize. For example, 300
                        // minus a 120 head gives 180, while 300 minus 400 gives -100, which is set
                        // to 0.
                        this.owner.remainingSize = this.owner.remainingSize - head.getSize();
                        if (this.owner.remainingSize > this.owner.totalJunkSize) {
                            this.owner.remainingSize = this.owner.totalJunkSize;
                        } else if (this.owner.remainingSize < 0) {
                            this.owner.remainingSize = 0;
                        }
                        this.owner.junkSizeView.setJunkSize(this.owner.remainingSize);
                        this.owner.detailText.setText("");
                        this.owner.detailText.setVisibility(View.INVISIBLE);
                        this.owner.statusText.setText(this.owner.getString(R.string.co) + ": " + head.getName());
                        if (this.owner.cleanAnimator != null) {
                            // Dismisses the first row with animation, matching the queue head
                            // named in the status text.
                            this.owner.cleanAnimator.animateDismiss(java.util.Collections.singletonList(0));
                        }
                        sendEmptyMessageDelayed(10, 500);
                        return;
                    }
                    return;
                case 11:
                    // Re-enables the second toolbar button and animates the header to the full
                    // total.
                    ToolbarHelper.setButton2Enabled(this.owner.toolbar, true);
                    this.owner.junkSizeView.setSizeSmoothly(this.owner.totalJunkSize);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            Logger.error(AClean.TAG, e);
        }
    }
}
