/*
 * onCreateView builds the header and wraps one AppListAdapter in two CoolerAnimateDismissAdapter
 * objects on the same list, each with its own end listener; only dismissAdapter is set on the
 * list. It then sends message 0 to BoostHandler. A boost runs in steps: onClick gathers the
 * checked indexes and posts CleanResultRunnable with resultAnimator, then onDismissFinished runs a
 * ScanTask. onCleanStarted and onCleanFinished surround the stopping, and onCleanFinished clears
 * busy. The access$ methods are static entry points that take the fragment as their first
 * argument.
 */
package lanbetra.toolbox.full.boost;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.android.view.JunkShadowText;
import base.util.AppPrefs;
import base.util.ui.fragment.BaseFragment;

import com.topcleaner.booster.R;

import java.util.ArrayList;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.CoolerAnimateDismissAdapter;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.ProcessKiller;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;

import util.os.hardware.MemoryStats;

/**
 * The boost list: it scans the running apps on opening and lists them with their memory, checked;
 * a tap on a row unchecks it, and the boost button slides the checked rows away, stops those apps
 * and shows the memory freed.
 */
public class BoostFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = BoostFragment.class.getSimpleName();

    AppListAdapter appAdapter;
    CoolerAnimateDismissAdapter dismissAdapter;
    CoolerAnimateDismissAdapter resultAnimator;
    AnimatorSet dismissResult;
    ProcessKiller boostCommand;
    BoostTask boostTask;
    Handler handler;
    /**
     * The scanning label followed by ": ", built once in onCreateView.
     */
    String progressPrefix;
    BaseFragment progressView = this;
    TextView statusText;
    TextView summaryText;
    TextView ramText;
    ProgressBar progressBar;
    ListView listView;
    View headerView;
    View contentView;
    int headerHeight;
    JunkShadowText sizeTextView;
    /**
     * Reset to 0 by onCleanStarted, then recorded and shown by onCleanFinished; this class never
     * adds to it.
     */
    long freedMemory;
    /**
     * True from a boost press until onCleanFinished, and while access$1400 turns interaction off;
     * taps and boosts are refused while it is true.
     */
    boolean busy;

    static View access$1200(BoostFragment fragment, int layoutId) {
        // With no parent, the layout params of the XML root are not applied.
        return fragment.getInflater().inflate(layoutId, null);
    }

    /**
     * Turns list interaction on or off while a scan runs.
     */
    static void access$1400(BoostFragment fragment, boolean enabled) {
        // Example: access$1400(f, false) sets busy to true, so onClick and onItemClick return
        // early.
        fragment.busy = !enabled;
    }

    static void access$1100(BoostFragment fragment, boolean animate) {
        // The header shows the adapter's totalSize, animated or set at once.
        fragment.updateSize(fragment.appAdapter.totalSize(), animate);
    }

    /**
     * Puts the app on the ignore list and takes its row away.
     */
    static void access$900(BoostFragment fragment, int position, String label, String packageName) {
        WhitelistDbHelper.getInstance(fragment.getContext()).addPackage(label, packageName);
        // Message 2 carries the row position in arg1, and message 4 goes to the same handler
        // straight after, so the handler sees them in that order.
        Message message = fragment.handler.obtainMessage(2);
        message.arg1 = position;
        fragment.handler.sendMessage(message);
        fragment.handler.sendEmptyMessage(4);
    }

    @Override
    protected BaseFragment getPresenter() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.boost_fragment);
        contentView = getContentView();
        listView = (ListView) findView(R.id.boost_lv);
        headerView = inflater.inflate(R.layout.boost_header, listView, false);
        // The header cannot be selected and takes list position 0, so every list position is one
        // past its adapter index.
        listView.addHeaderView(headerView, null, false);
        sizeTextView = (JunkShadowText) headerView.findViewById(R.id.boost_size_tv);
        summaryText = (TextView) headerView.findViewById(R.id.boost_summary_tv);
        ramText = (TextView) headerView.findViewById(R.id.boost_ram_tv);
        statusText = (TextView) headerView.findViewById(R.id.boost_status_tv);
        progressBar = (ProgressBar) headerView.findViewById(R.id.boost_pb);
        progressPrefix = getString(R.string.clean_scanning) + ": ";
        CoolerTimeUpManager manager = CoolerTimeUpManager.getInstance(getContext());
        // The visit is counted before the items are read.
        manager.incrementCount();
        appAdapter = new AppListAdapter(this, getContext(), manager.getItems());
        dismissAdapter = new CoolerAnimateDismissAdapter(appAdapter, new DismissFragmentListener(this));
        dismissAdapter.setAbsListView(listView);
        listView.setAdapter(dismissAdapter);
        resultAnimator = new CoolerAnimateDismissAdapter(appAdapter, new DismissRefreshListener(this));
        // Both wrappers are bound to the same list view, but only dismissAdapter is its adapter.
        resultAnimator.setAbsListView(listView);
        listView.setOnItemClickListener(this);
        boostCommand = new ProcessKiller(getContext());
        handler = new BoostHandler(this);
        ToolbarHelper.setButtonText(this, getString(R.string.bt));
        findView(R.id.toolbar_button_ll).setOnClickListener(this);
        findView(R.id.toolbar_button2_ll).setOnClickListener(this);
        // Added before the first draw, so it runs before the list is first shown.
        contentView.getViewTreeObserver().addOnPreDrawListener(new BoostPreDrawListener(this));
        // Message 0 is sent only after the views, adapters and listeners exist.
        handler.sendEmptyMessage(0);
        return contentView;
    }

    /**
     * The boost button slides the checked rows away; the stop button stops the scan.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_button2_ll) {
            // The second toolbar button only pauses the task's scan and returns.
            boostTask.pauseScan();
            return;
        }
        if (isBusy() || appAdapter.countChecked() == 0)
            return;
        // Set before the post, so a second tap in the meantime is refused.
        busy = true;
        ArrayList<Integer> positions = new ArrayList<Integer>();
        // Collects adapter indexes, not list positions, so the header is not counted; for example,
        // checked items 0 and 2 give [0, 2].
        for (int i = 0; i < appAdapter.getCount(); i++) {
            if (appAdapter.getItemAt(i).isChecked())
                positions.add(i);
        }
        handler.post(new CleanResultRunnable(this, resultAnimator, positions));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header, tapping list position 3 toggles adapter item 2; the header
        // itself gives -1 and is ignored.
        int index = position - listView.getHeaderViewsCount();
        if (isBusy() || index < 0 || index >= appAdapter.getCount())
            return;
        appAdapter.toggleItem(index);
        refreshState(false);
        updateButtonState();
    }

    boolean isTaskRunning() {
        // A task that is pending or finished counts as not running.
        return boostTask != null && boostTask.getStatus() == ModernAsyncTask.Status.RUNNING;
    }

    boolean isBusy() {
        return busy;
    }

    void refreshState(boolean animate) {
        access$1100(this, animate);
        updateSummary();
    }

    void updateMemoryInfo() {
        long total = MemoryStats.getTotalMemory();
        // A total of 0 or less skips the update, which avoids division by zero. Example: a total
        // of 4000 and 1000 available gives 100 - 100000 / 4000 = 75, shown as "75%"; integer
        // division drops any fraction.
        if (total > 0)
            ramText.setText(getString(R.string.g2, (100 - MemoryStats.getAvailableMemory(getContext()) * 100 / total) + "%"));
    }

    void updateButtonState() {
        findView(R.id.toolbar_button_ll).setEnabled(appAdapter.countChecked() > 0);
    }

    void updateSummary() {
        // Shows the checked count, the total count and the adapter's total size as a readable file
        // size, such as 3 of 10.
        summaryText.setText(getString(R.string.boost_selected, appAdapter.countChecked(), appAdapter.getCount(),
                Formatter.formatFileSize(getContext(), appAdapter.totalSize())));
    }

    /**
     * An emptied list has nothing left to boost.
     */
    void updateListState() {
        ToolbarHelper.setButtonVisible(this, appAdapter.getCount() > 0);
    }

    void updateSize(long size, boolean animate) {
        // Animated updates count smoothly to the new size, and others jump straight to it.
        if (animate)
            sizeTextView.setSizeSmoothly(size);
        else
            sizeTextView.setJunkSize(size);
    }

    void onCleanStarted() {
        busy = true;
        freedMemory = 0L;
        ToolbarHelper.setButtonVisible(this, false);
    }

    /**
     * Counts the freed memory, starts the boost's cool-down and shows the result.
     */
    void onCleanFinished() {
        busy = false;
        // The freed memory is recorded before the cool-down timer resets and result type 1 shows.
        AppPrefs.recordFreedMemory(getContext(), freedMemory);
        CoolerTimeUpManager.getInstance(getContext()).resetTimer();
        updateListState();
        refreshState(false);
        ResultHelper.showResult(getContext(), 1, freedMemory);
    }

    /**
     * The checked rows have slid away: now their apps are stopped.
     */
    void onDismissFinished() {
        // Each call makes and runs a new ScanTask.
        new ScanTask(this).execute();
    }

    Object getActionButton() {
        return this;
    }
}
