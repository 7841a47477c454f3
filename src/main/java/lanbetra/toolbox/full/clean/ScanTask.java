/*
 * Background junk scan that builds one command per recognised ignore-item type and runs every
 * command over the paths of all ignore items. Commands report what they find through onUpdate,
 * which turns each finding into a CleanItem and appends it to results. Commands flagged finished
 * run first on a four-thread pool, and the rest then run in order on the task's thread. On old
 * single-core devices all commands run in order instead. onPostExecute then adds the new items to
 * the owner's adapter, grouped by level, and updates the shown totals.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.topcleaner.booster.R;

import base.util.AppPrefs;
import base.util.AppUtil;
import base.util.Logger;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.leftover.LeftoverFileItem;
import lanbetra.toolbox.full.command.AppCacheCleaner;
import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CacheFolderInfo;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;
import lanbetra.toolbox.full.command.LeftoverScanTask;
import lanbetra.toolbox.full.whitelist.IgnoreItem;
import util.os.hardware.CpuStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class ScanTask extends ModernAsyncTask<Void, String, Void> implements CommandListener {
    final AClean cleaner;
    private ArrayList<BaseCommand> commands;
    private ArrayList<CleanItem> results;
    /**
     * Paths of every ignore item, regardless of type; the same list is handed to every command.
     */
    private ArrayList<String> whitelistPaths;

    public ScanTask(AClean ac, ArrayList<IgnoreItem> ignoreItems) {
        this.cleaner = ac;
        this.commands = createCommands(ignoreItems);
        this.results = new ArrayList();
        this.whitelistPaths = collectWhitelistPaths(ignoreItems);
    }

    /**
     * Only types 0 to 5 create a command, and each type writes to a fixed map key, so a repeated
     * type replaces the earlier command and at most six commands result. The finished flag set
     * here splits the commands: types 0, 1 and 2 go to the thread pool in scanInParallel, and
     * types 3, 4 and 5 run afterwards in order.
     */
    private ArrayList<BaseCommand> createCommands(ArrayList<IgnoreItem> ignoreItems) {
        ArrayList<BaseCommand> commands = new ArrayList<>();
        HashMap<Integer, BaseCommand> commandMap = new HashMap<>();
        int ignoreCount = ignoreItems != null ? ignoreItems.size() : 0;
        for (int i = 0; i < ignoreCount; i++) {
            IgnoreItem ignoreItem = ignoreItems.get(i);
            BaseCommand baseCommand = null;
            switch (ignoreItem.type) {
                case 0:
                    baseCommand = new AppCacheCleaner(cleaner.getContext());
                    baseCommand.setName(cleaner.getString(R.string.o9));
                    baseCommand.setFinished(true);
                    baseCommand.setListener(this);
                    // Type 0 is stored under key 7, not 0.
                    commandMap.put(7, baseCommand);
                    break;
                case 1:
                    baseCommand = new FolderCommand(cleaner.getContext());
                    baseCommand.setName(cleaner.getString(R.string.oc));
                    baseCommand.setFinished(true);
                    baseCommand.setListener(this);
                    commandMap.put(1, baseCommand);
                    break;
                case 2:
                    baseCommand = new LeftoverScanTask(cleaner.getContext());
                    baseCommand.setName(cleaner.getString(R.string.oa));
                    baseCommand.setFinished(true);
                    baseCommand.setListener(this);
                    commandMap.put(2, baseCommand);
                    break;
                case 3:
                    baseCommand = new ApkCommand(cleaner.getContext());
                    baseCommand.setName(cleaner.getString(R.string.o7));
                    baseCommand.setFinished(false);
                    baseCommand.setListener(this);
                    commandMap.put(3, baseCommand);
                    break;
                case 4:
                    baseCommand = new FileCommand(cleaner.getContext());
                    baseCommand.setName(cleaner.getString(R.string.od));
                    baseCommand.setFinished(false);
                    baseCommand.setListener(this);
                    commandMap.put(4, baseCommand);
                    break;
                case 5:
                    baseCommand = new FileScanCommand(cleaner.getContext());
                    baseCommand.setName(cleaner.getString(R.string.o_));
                    baseCommand.setFinished(false);
                    baseCommand.setListener(this);
                    commandMap.put(5, baseCommand);
                    break;
            }
        }
        // The list order follows the HashMap's iteration over its keys, not the order of the
        // ignore items.
        for (Map.Entry<Integer, BaseCommand> entry : commandMap.entrySet()) {
            commands.add(entry.getValue());
        }
        return commands;
    }

    /**
     * A null list gives an empty result. Paths of items with unrecognised types and duplicate
     * paths are kept.
     */
    private ArrayList<String> collectWhitelistPaths(ArrayList<IgnoreItem> ignoreItems) {
        ArrayList<String> paths = new ArrayList();
        int ignoreCount = ignoreItems != null ? ignoreItems.size() : 0;
        for (int i = 0; i < ignoreCount; i++) {
            paths.add(ignoreItems.get(i).path);
        }
        return paths;
    }

    /**
     * Used on low-end devices, where the finished flag is ignored and every enabled command runs
     * in list order on this thread. Cancellation is checked before each command. Any exception
     * leaves this loop, so the commands after the failing one are skipped.
     */
    private void scanSequentially(ArrayList<String> paths) {
        try {
            for (int i = 0; i < commands.size() && !isCancelled(); i++) {
                BaseCommand command = commands.get(i);
                // Commands named after string ob are skipped. The rest run only when their
                // name-keyed preference is on, which is the default.
                if (!command.getName().equals(cleaner.getString(R.string.ob)) && AppPrefs.getBoolean(cleaner.getContext(), command.getName(), true)) {
                    command.processPaths(paths);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commands flagged finished are submitted to the pool, and their preference check happens
     * inside ScanRunnable on the worker thread. Once cancellation is seen, no further commands are
     * submitted, but tasks already submitted keep running.
     */
    private void scanInParallel(ArrayList<String> paths) {
        try {
            ExecutorService executor = Executors.newFixedThreadPool(4);
            for (int i = 0; i < commands.size() && !isCancelled(); i++) {
                BaseCommand command = commands.get(i);
                if (!command.getName().equals(cleaner.getString(R.string.ob)) && command.isFinished()) {
                    executor.execute(new ScanRunnable(this, command, paths));
                }
            }
            // shutdown accepts no new tasks but lets queued ones finish, so the loop below can
            // wait for them by polling.
            executor.shutdown();
            // Wait for the parallel commands before running the remaining ones in order
            boolean finished = false;
            while (!finished) {
                try {
                    finished = executor.awaitTermination(100, TimeUnit.MICROSECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt stops the wait, so the loop below may start while pool tasks
                    // are still running.
                    finished = true;
                }
            }
            // The second pass runs only the commands not flagged finished, in list order on this
            // thread, after the pool has drained.
            for (int i = 0; i < commands.size() && !isCancelled(); i++) {
                BaseCommand command = commands.get(i);
                if (!command.getName().equals(cleaner.getString(R.string.ob)) && !command.isFinished() && AppPrefs.getBoolean(cleaner.getContext(), command.getName(), true)) {
                    command.processPaths(paths);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both conditions are needed: SDK 10 on a single core scans in order, while SDK 10 on two
     * cores, or a newer SDK on one core, scans in parallel.
     */
    private boolean isLowEndDevice() {
        boolean oldApi = Build.VERSION.SDK_INT <= 10;
        boolean singleCore = CpuStats.getCoreCount() == 1;
        return oldApi && singleCore;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (isLowEndDevice()) {
                scanSequentially(whitelistPaths);
            } else {
                scanInParallel(whitelistPaths);
            }
        } catch (Exception e) {
            Logger.error(AClean.TAG, e);
        }
        return null;
    }

    @Override
    public void onStart(Context context, BaseCommand command, long scanId, long groupId) {
    }

    /**
     * Synchronized because pool threads call this at the same time and all of them append to
     * results. Events with no data are dropped. The class of the sending command selects how the
     * data is cast and which level the item gets, and that level later picks the adapter group. An
     * exception, such as a cast failure, discards only that one event.
     */
    @Override
    public synchronized void onUpdate(CommandEvent event) {
        try {
            if (event != null && event.getData() != null) {
                BaseCommand command = event.getCommand();
                CleanItem cleanItem;
                if (command instanceof FolderCommand) {
                    JunkFileInfo junkFileInfo = (JunkFileInfo) event.getData();
                    cleanItem = new CleanItem(junkFileInfo.path);
                    cleanItem.title = junkFileInfo.name;
                    cleanItem.size = junkFileInfo.size;
                    cleanItem.setFormattedSize(cleaner.getContext(), cleanItem.size);
                    cleanItem.checked = true;
                    // Single-file findings get one child carrying their own path.
                    cleanItem.addChild(cleaner.getContext(), new CleanItem(junkFileInfo.path));
                    cleanItem.summary = cleaner.getString(R.string.ii) + ": " + cleanItem.path;
                    cleanItem.level = 1;
                    results.add(cleanItem);
                } else if (command instanceof FileCommand) {
                    JunkFileInfo junkFileInfo = (JunkFileInfo) event.getData();
                    cleanItem = new CleanItem(junkFileInfo.path);
                    cleanItem.iconPath = "file://" + junkFileInfo.path;
                    cleanItem.title = junkFileInfo.name;
                    cleanItem.size = junkFileInfo.size;
                    cleanItem.setFormattedSize(cleaner.getContext(), cleanItem.size);
                    cleanItem.checked = true;
                    cleanItem.addChild(cleaner.getContext(), new CleanItem(junkFileInfo.path));
                    cleanItem.summary = cleaner.getString(R.string.ii) + ": " + cleanItem.path;
                    cleanItem.level = 4;
                    results.add(cleanItem);
                } else if (command instanceof FileScanCommand) {
                    JunkFileInfo junkFileInfo = (JunkFileInfo) event.getData();
                    cleanItem = new CleanItem(junkFileInfo.path);
                    cleanItem.title = junkFileInfo.name;
                    cleanItem.size = junkFileInfo.size;
                    cleanItem.setFormattedSize(cleaner.getContext(), cleanItem.size);
                    cleanItem.checked = true;
                    cleanItem.addChild(cleaner.getContext(), new CleanItem(junkFileInfo.path));
                    cleanItem.summary = cleaner.getString(R.string.ii) + ": " + cleanItem.path;
                    cleanItem.level = 5;
                    results.add(cleanItem);
                } else if (command instanceof ApkCommand) {
                    JunkFileInfo junkFileInfo = (JunkFileInfo) event.getData();
                    cleanItem = new CleanItem(junkFileInfo.path);
                    cleanItem.iconPath = "apk://" + junkFileInfo.path;
                    cleanItem.title = junkFileInfo.name;
                    cleanItem.size = junkFileInfo.size;
                    cleanItem.setFormattedSize(cleaner.getContext(), cleanItem.size);
                    // An APK starts checked only when AppUtil reports an app installed from that
                    // path; every other category except leftovers starts checked.
                    cleanItem.checked = AppUtil.isAppInstalledFromPath(cleaner.getContext(), junkFileInfo.path);
                    cleanItem.addChild(cleaner.getContext(), new CleanItem(junkFileInfo.path));
                    cleanItem.summary = cleaner.getString(R.string.ii) + ": " + cleanItem.path;
                    cleanItem.level = 3;
                    results.add(cleanItem);
                } else if (command instanceof LeftoverScanTask) {
                    LeftoverFileItem leftoverFileItem = (LeftoverFileItem) event.getData();
                    // For leftovers the item's path comes from the event message, not from the
                    // data object.
                    String path = event.getMessage();
                    cleanItem = new CleanItem(path);
                    cleanItem.title = leftoverFileItem.displayName;
                    cleanItem.size = leftoverFileItem.getSize();
                    cleanItem.setFormattedSize(cleaner.getContext(), leftoverFileItem.getSize());
                    cleanItem.summary = cleaner.getString(R.string.ii) + ": " + cleanItem.path;
                    cleanItem.sortOrder = leftoverFileItem.fileType;
                    cleanItem.checked = leftoverFileItem.isChecked();
                    int childCount = leftoverFileItem.getChildren().size();
                    // Each leftover child becomes one child item, so an entry can stand for
                    // several paths.
                    for (int j = 0; j < childCount; j++) {
                        cleanItem.addChild(cleaner.getContext(), new CleanItem(((LeftoverFileItem) leftoverFileItem.getChildren().get(j)).getPath()));
                    }
                    cleanItem.level = 2;
                    results.add(cleanItem);
                } else if (command instanceof AppCacheCleaner) {
                    CacheFolderInfo cacheFolderInfo = (CacheFolderInfo) event.getData();
                    // App cache folders of zero size produce no item.
                    if (cacheFolderInfo.size != 0) {
                        cleanItem = new CleanItem(cacheFolderInfo.path);
                        String label = AppUtil.getAppLabelByPackage(cleaner.getContext(), cacheFolderInfo.name);
                        // Falls back to the package name when no app label is found.
                        cleanItem.title = TextUtils.isEmpty(label) ? cacheFolderInfo.name : label;
                        cleanItem.checked = true;
                        cleanItem.summary = cleaner.getString(R.string.ii) + ": " + cacheFolderInfo.path;
                        cleanItem.iconPath = "package://" + cacheFolderInfo.name;
                        cleanItem.name = cacheFolderInfo.path;
                        cleanItem.size = cacheFolderInfo.size;
                        cleanItem.setFormattedSize(cleaner.getContext(), cleanItem.size);

                        // One child item is added per cached file.
                        for (String file : cacheFolderInfo.files) {
                            cleanItem.addChild(cleaner.getContext(), new CleanItem(file));
                        }
                        cleanItem.level = 0;
                        results.add(cleanItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // Results are walked in the order they arrived from the commands.
        for (int i = 0, size = results.size(); i < size; i++) {
            CleanItem cleanItem = results.get(i);
            // The group of the item's level is shown first when it is not yet.
            int group = cleaner.getGroupPosition(cleanItem.level);
            // Items already listed are neither added nor counted again
            if (cleaner.hasItem(group, cleanItem.path)) {
                continue;
            }
            cleaner.adapter.addItem(group, cleanItem);
            // The total adds to whatever the owner already held, so items skipped as duplicates
            // above do not count twice; for example, a held 10 MB plus new items of 3 MB and 2 MB
            // gives 15 MB.
            cleaner.totalJunkSize = cleaner.totalJunkSize + cleanItem.getSize();
        }
        cleaner.onScanFinished();
        // Refresh runs after all items are added, so the list redraws once rather than once per
        // item.
        cleaner.adapter.refresh();
        cleaner.showJunkSize(cleaner.totalJunkSize);
        cleaner.computeSelectedSize();
        // Hides the progress view that onPreExecute showed.
        cleaner.findViewById(R.id.in).setVisibility(View.GONE);
    }

    @Override
    protected void onPreExecute() {
        try {
            // Failures showing the progress view are only logged, so the scan still starts.
            cleaner.findViewById(R.id.in).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(AClean.TAG, e);
        }
    }

    @Override
    public void onFinish(Context context, BaseCommand command, long scanId, long groupId) {
    }

    @Override
    public void onComplete(CommandEvent event) {
    }

    @Override
    protected void onCancelled() {
    }

    /**
     * Besides hiding the progress view, this marks every command cancelled. The task's own
     * cancellation flag, which the scan loops check, is not touched here.
     */
    protected void hideProgress() {
        cleaner.findViewById(R.id.in).setVisibility(View.GONE);
        if (commands != null) {
            int commandCount = commands.size();
            for (int i = 0; i < commandCount; i++) {
                commands.get(i).setCancelled(true);
            }
        }
    }
}
