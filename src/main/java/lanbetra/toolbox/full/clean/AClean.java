/*
 * Drives the junk clean screen. onCreate builds the seven junk groups, then starts the scan by
 * sending message 0 to a CleanHandler; startClean sends message 6 once the scan has completed.
 * createCommands builds eight commands whose listener is the given CleanScanTask. The adapter
 * shows only the groups that getGroupPosition has inserted, kept in raw index order. Several
 * fields are aliases of one view, so a change made through one name shows through all of them. The
 * scanCompleted, scanStopped, cleanStarted and cleanDone flags hold the scan and clean state that
 * isScanning and isCleaning read.
 */
package lanbetra.toolbox.full.clean;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.android.view.JunkShadowText;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.AppCacheCleaner;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.DataCommand;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;
import lanbetra.toolbox.full.command.LeftoverScanTask;
import lanbetra.toolbox.full.command.ProcessKiller;
import lanbetra.toolbox.full.whitelist.IgnoreItem;
import lanbetra.toolbox.full.whitelist.WhitelistChangeListener;
import lanbetra.toolbox.full.whitelist.WhitelistManager;

/**
 * The junk clean screen: it scans on opening and lists the junk in seven groups with their sizes;
 * its clean button deletes the checked items and then shows the result.
 */
public class AClean extends BaseTitlebarActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        WhitelistChangeListener {

    public static final String TAG = AClean.class.getSimpleName();

    static final Object LOCK = new Object();

    /**
     * This flag is static, so it outlives this screen and also holds for later AClean instances in
     * the same process.
     */
    private static boolean systemCacheCleaned;

    CleanHandler handler;
    CleanScanTask scanTask;
    CleanTask cleanTask;
    List<BaseCommand> commands;
    ProcessKiller processKiller;
    /**
     * createCommands sets this to the process command it adds to the list.
     */
    ProcessKiller processCleaner;
    long processSize;

    CleanListAdapter adapter;
    CleanListAdapter listAdapter;
    ExpandableListView listView;
    /**
     * Holds all seven groups in raw index order, built once in onCreate. The adapter holds only
     * the groups being shown.
     */
    final List<CleanGroup> groupList = new ArrayList<CleanGroup>();

    long totalJunkSize;
    long junkSize;
    /**
     * Counts down from totalJunkSize as cleaned amounts are reported through access$4000.
     */
    long remainingSize;
    long displayedSize;
    long finalSize;
    long selectedJunkSize;
    long selectedSize;
    boolean scanStopped;
    boolean scanCompleted;
    boolean cleanStarted;
    boolean cleanEnabled;
    boolean coolingMode;
    boolean stopped;
    boolean destroyed;
    boolean exitRequested;
    boolean cleanDone;
    boolean skipResult;
    boolean useOffset;
    boolean lowDensity;
    String scanMessage;
    String currentItemName;
    int shadowColor;
    int themeColor;
    int progressValue;
    int progressStep;
    int progressMax = 100000;
    int headerHeight;
    int dividerHeight;
    int itemOffset;
    int collapsedHeight;
    int expandedHeight;
    int headerOffset;
    List cleanQueue;
    AnimatorSet dismissResult;
    CoolerAnimateDismissAdapter cleanAnimator;
    ArrayAdapter resultAdapter;

    View rootView;
    View headerView;
    View animationView;
    View progressView;
    RelativeLayout contentLayout;
    ViewGroup dividerLayout;
    JunkShadowText junkSizeView;
    JunkShadowText junkView;
    JunkShadowText progressTextView;
    TextView statusText;
    TextView statusView;
    TextView detailText;
    TextView titleView;
    TextView progressText;
    ProgressBar progressBar;
    Handler progressHandler;
    View titleBar;
    View toolbar;
    View actionBar;
    View toolbarHolder;
    ScanHeader scanHeader = new ScanHeader();

    /**
     * The scan header: it knows when the scan has finished.
     */
    static class ScanHeader {
        boolean finished;

        void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    /**
     * Returns the static flag that setCleanSystemCache sets.
     */
    static boolean isSystemCacheDisabled() {
        return systemCacheCleaned;
    }

    /**
     * Set once the whole system cache was cleaned: later reports of it are dropped.
     */
    static void setCleanSystemCache(boolean cleaned) {
        systemCacheCleaned = cleaned;
    }

    /**
     * The app's own cache is left out of the system cache.
     */
    public static boolean skipOwnPackage() {
        return true;
    }

    /**
     * A view that reports what it cleaned: the shown junk size goes down by amount.
     */
    static void access$4000(AClean clean, long amount) {
        // remainingSize may go below zero when the reported amounts add up to more than its start
        // value, but the shown size is clamped at 0. Example: with 300 left, a report of 500
        // stores -200 and shows 0.
        clean.remainingSize -= amount;
        clean.junkSizeView.setJunkSize(Math.max(0, clean.remainingSize));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aclean);
        rootView = findViewById(R.id.clean_root_ll);
        contentLayout = (RelativeLayout) findViewById(R.id.clean_content_rl);
        dividerLayout = contentLayout;
        listView = (ExpandableListView) findViewById(R.id.clean_lv);
        // Inflated against the list so it gets the list's layout parameters, but not attached.
        // addHeaderView attaches it, and the false argument makes the header unselectable.
        headerView = LayoutInflater.from(this).inflate(R.layout.clean_header, listView, false);
        listView.addHeaderView(headerView, null, false);
        junkSizeView = (JunkShadowText) headerView.findViewById(R.id.clean_junk_size_tv);
        // junkView and progressTextView are the same view as junkSizeView. The status, detail,
        // toolbar and list fields below are aliased the same way.
        junkView = junkSizeView;
        progressTextView = junkSizeView;
        statusText = (TextView) headerView.findViewById(R.id.clean_status_tv);
        statusView = statusText;
        detailText = (TextView) headerView.findViewById(R.id.clean_detail_tv);
        progressText = detailText;
        titleView = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) headerView.findViewById(R.id.clean_pb);
        progressView = findViewById(R.id.in);
        animationView = listView;
        toolbar = findViewById(R.id.toolbar_ll);
        titleBar = toolbar;
        actionBar = toolbar;
        toolbarHolder = toolbar;
        adapter = new CleanListAdapter(this);
        listAdapter = adapter;
        listView.setAdapter(adapter);
        // The groups are built here but not added to the adapter. getGroupPosition adds each group
        // the first time it is needed.
        createGroups();
        findViewById(R.id.toolbar_button_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopScan();
            }
        });
        findViewById(R.id.toolbar_button2_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startClean();
            }
        });
        findViewById(R.id.titlebar_action_ll).setVisibility(View.VISIBLE);
        handler = new CleanHandler(this);
        // Message 0 is the same message restartScan sends after it clears the scan flags.
        handler.sendEmptyMessage(0);
        RateDialogHelper.checkReviewPrompt(this);
        // Paired with removeListener in onDestroy.
        WhitelistManager.getInstance().addListener(this);
    }

    /**
     * Paths no longer ignored are scanned again, and what they hold joins the list.
     */
    @Override
    public void onListChanged(ArrayList<IgnoreItem> items) {
        // A change that arrives during a scan or a clean is dropped, and no rescan is queued for
        // later.
        if (!isScanning() && !isCleaning()) {
            new ScanTask(this, items).execute();
        }
    }

    /**
     * groupPosition is an adapter position, not a raw group index. path is compared with equals,
     * so it must not be null. The search is linear in the group's item count.
     */
    boolean hasItem(int groupPosition, String path) {
        CleanGroup group = adapter.getGroup(groupPosition);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (path.equals(((CleanItem) group.getChild(i)).path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The title bar's action offers the one-tap clean shortcut.
     */
    @Override
    public void onTitlebarActionClick(View actionView) {
        new ShortcutDialog(this);
    }

    private void createGroups() {
        // The three arrays are parallel: entry i gives group i its key, its title string and its
        // preference key, which gets "_ratio" appended.
        String[] keys = {DataCommand.TAG, FolderCommand.TAG, LeftoverScanTask.TAG, ApkCommand.TAG, FileCommand.TAG, FileScanCommand.TAG, ProcessKiller.TAG};
        int[] titles = {R.string.clean_group_cache, R.string.clean_group_temp, R.string.clean_group_leftover, R.string.clean_group_apk,
                R.string.clean_group_files, R.string.clean_group_empty, R.string.clean_group_process};
        int[] prefs = {R.string.o9, R.string.oc, R.string.oa, R.string.o7, R.string.od, R.string.o_, R.string.ob};
        for (int i = 0; i < keys.length; i++) {
            // The sixth argument is 0.0f only for index 3, the APK group, and 1.0f for every other
            // group.
            groupList.add(new CleanGroup(this, keys[i], i, getString(titles[i]), getString(prefs[i]) + "_ratio", i == 3 ? 0.0f : 1.0f, null));
        }
    }

    /**
     * The scan's commands, in the order the clean looks them up: 0 system cache, 1 temp folders,
     * 2 leftovers, 3 APKs, 4 junk files, 5 empty folders, 6 processes, 7 app cache folders.
     */
    List<BaseCommand> createCommands(CleanScanTask task) {
        List<BaseCommand> list = new ArrayList<BaseCommand>();
        list.add(new DataCommand(this));
        list.add(new FolderCommand(this));
        list.add(new LeftoverScanTask(this));
        list.add(new ApkCommand(this));
        list.add(new FileCommand(this));
        list.add(new FileScanCommand(this));
        processCleaner = new ProcessKiller(this);
        list.add(processCleaner);
        list.add(new AppCacheCleaner(this));
        // This array runs parallel to the command list. The eighth command, AppCacheCleaner, gets
        // the same name string as the first.
        int[] names = {R.string.o9, R.string.oc, R.string.oa, R.string.o7, R.string.od, R.string.o_, R.string.ob, R.string.o9};
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setName(getString(names[i]));
            // Every command starts marked finished and reports to task.
            list.get(i).setFinished(true);
            list.get(i).setListener(task);
        }
        return list;
    }

    CleanGroup getGroup(int index) {
        return groupList.get(index);
    }

    /**
     * The list position of raw group index; a group shows from its first item, in raw order.
     */
    int getGroupPosition(int index) {
        // Example: with raw groups 0, 2 and 5 shown at positions 0 to 2, a request for 3 stops at
        // position 2, because group 5 is not below 3. Group 3 is inserted there and group 5 moves
        // to position 3. A group that is already shown just returns its position.
        CleanGroup group = groupList.get(index);
        int position = adapter.indexOf(group);
        if (position < 0) {
            position = 0;
            while (position < adapter.getGroupCount() && groupList.indexOf(adapter.getGroup(position)) < index) {
                position++;
            }
            adapter.addGroup(position, group);
        }
        return position;
    }

    /**
     * Of the apps with a system cache, those still installed.
     */
    List<CacheItem> getFiles(List<CacheItem> items) {
        // Keeps only items with a size above zero, in input order. Zero and negative sizes are
        // dropped, and the input list is left unchanged.
        List<CacheItem> files = new ArrayList<CacheItem>();
        for (CacheItem item : items) {
            if (item.size > 0) {
                files.add(item);
            }
        }
        return files;
    }

    boolean checkCoolingMode() {
        return CacheCleanManager.getInstance(this).isCooling();
    }

    void refreshList() {
        adapter.notifyDataSetChanged();
    }

    void showResidualFiles(int index) {
        // Does nothing for a group not yet in the adapter.
        int position = adapter.indexOf(groupList.get(index));
        if (position >= 0) {
            listView.expandGroup(position);
        }
    }

    void setupMemoryCanvas(long size) {
        junkSizeView.setJunkSize(size);
    }

    void showJunkSize(long size) {
        junkSizeView.setTargetSize(size);
    }

    void onScanFinished() {
        scanCompleted = true;
    }

    long calculateSelectedSize() {
        long size = 0;
        // Only groups in the adapter are counted. A group that was never added adds nothing, and
        // neither does an unchecked item.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            CleanGroup group = adapter.getGroup(g);
            for (int c = 0; c < group.getChildCount(); c++) {
                CleanItem item = (CleanItem) group.getChild(c);
                if (item.isChecked()) {
                    size += item.getSize();
                }
            }
        }
        return size;
    }

    long computeSelectedSize() {
        // The sum is also stored in selectedJunkSize, which getSelectedSizeText formats for the
        // status line.
        selectedJunkSize = calculateSelectedSize();
        statusText.setText(getString(R.string.en) + ": " + getSelectedSizeText());
        return selectedJunkSize;
    }

    String getSelectedSizeText() {
        return android.text.format.Formatter.formatFileSize(this, selectedJunkSize);
    }

    Activity getButtonBar() {
        return this;
    }

    boolean isScanning() {
        // False before any scan task is set, and false after the scan has completed or been
        // stopped.
        return scanTask != null && !scanCompleted && !scanStopped;
    }

    boolean isCleaning() {
        // True from startClean until cleanDone is set.
        return cleanStarted && !cleanDone;
    }

    void restartScan() {
        // Both flags are cleared first so that isScanning holds again once the new scan task is in
        // place.
        scanCompleted = false;
        scanStopped = false;
        handler.sendEmptyMessage(0);
    }

    void stopScan() {
        if (isScanning()) {
            // The commands are cancelled before the task, and the task is cancelled with
            // interruption. The call does nothing when no scan is running.
            stopped = true;
            scanTask.cancelCommands();
            scanTask.cancel(true);
        }
    }

    void startClean() {
        // A clean runs at most once per screen, because cleanStarted stays set. A request made
        // before the scan completes is ignored.
        if (!cleanStarted && scanCompleted) {
            cleanStarted = true;
            // Seeds the countdown that access$4000 subtracts from.
            remainingSize = totalJunkSize;
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * The list fades out, and then the result shows.
     */
    void onCleanFinished() {
        // Fades animationView, which is the list, from opaque to clear over 500 ms.
        // CleanAnimationListener takes over when the fade ends.
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(500);
        fade.setAnimationListener(new CleanAnimationListener(this));
        animationView.startAnimation(fade);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Returning false leaves group clicks to the list's default expand and collapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        CleanGroup group = adapter.getGroup(groupPosition);
        CleanItem item = (CleanItem) group.getChild(childPosition);
        // Checking a leftover item whose sortOrder is not 0 goes through a confirmation dialog
        // instead of a direct toggle. Unchecking, and any item in another group, toggles at once.
        if (LeftoverScanTask.TAG.equals(group.getKey()) && !item.isChecked() && item.sortOrder != 0) {
            new DeleteConfirmDialog(this, group, item).showConfirmDialog();
        } else {
            item.toggleChecked();
            group.computeRatio();
            adapter.notifyDataSetChanged();
        }
        // Recomputed on both branches, so on the dialog branch the total still shows the state
        // from before the user answers.
        selectedSize = computeSelectedSize();
        return true;
    }

    @Override
    public void onBackPressed() {
        // While a scan runs, leaving asks first through ExitDialogCallback. Otherwise back behaves
        // as usual.
        if (isScanning()) {
            new MaterialDialog.Builder(this).content(R.string.clean_exit).positiveText(R.string.f0)
                    .negativeText(R.string.dm).callback(new ExitDialogCallback(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else in the teardown.
        destroyed = true;
        WhitelistManager.getInstance().removeListener(this);
        if (scanTask != null) {
            // Only the scan task is cancelled here, with interruption. A clean in progress is not
            // touched.
            scanTask.cancel(true);
        }
        super.onDestroy();
    }
}
