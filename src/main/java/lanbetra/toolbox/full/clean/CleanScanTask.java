/*
 * Scans for junk in the background and turns every command's results into list items for AClean.
 * onPreExecute decides between cooling mode and a full scan, and whether the process list is
 * needed. In cooling mode it loads the groups saved in CacheCleanManager into the adapter.
 * doInBackground runs the ProcessKiller first and then, outside cooling mode, the remaining
 * commands, either one after another or through a four-thread pool. Results arrive through
 * onUpdate, which posts each CleanItem to owner.handler as message 1, with arg1 as the group
 * index. onPostExecute or onCancelled then restores the list, toolbar and cooling state.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

import base.util.AppPrefs;
import base.util.AppUtil;
import base.util.Logger;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.clean.leftover.LeftoverFileItem;
import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.AppCacheCleaner;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CacheFolderInfo;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.DataCommand;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;
import lanbetra.toolbox.full.command.LeftoverScanTask;
import lanbetra.toolbox.full.command.ProcessKiller;
import lanbetra.toolbox.full.feature.FeatureChecker;
import lanbetra.toolbox.full.feature.ProFeatureChecker;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;
import util.os.hardware.CpuStats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class CleanScanTask  extends ModernAsyncTask<Void, String, Void> implements CommandListener {

	final AClean owner;
	/**
	 * Set by onPreExecute and read by doInBackground; while it is true on API levels below 26, the
	 * process scan runs.
	 */
	private boolean cacheRequired = true;
	private List<String> whitelist;
	/**
	 * Package names that are never listed as killable processes; refreshed from CoolingProcessDao
	 * each time startCacheCommand runs.
	 */
	private ArrayList<String> skipPackages;

	public CleanScanTask(AClean owner) {
		this.owner = owner;
		// Builds owner.commands and passes this task to createCommands, so the commands can report
		// back through the CommandListener methods below.
		owner.commands = owner.createCommands(this);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Loaded once, on the first background run; later runs of the same task object reuse
			// it.
			if(whitelist == null )
				whitelist=IgnoreDatabaseHelper.getInstance(owner.getActivityContext())
						.getDefaultIgnorePaths();

			// The process scan runs synchronously on this thread before any other command, so its
			// items are posted first.
			if (cacheRequired && Build.VERSION.SDK_INT < 26) {
				startCacheCommand();
			}
			// In cooling mode only the process list is refreshed; the other groups were already
			// restored from CacheCleanManager in onPreExecute.
			if (owner.coolingMode) return null;

			// old single-core devices run the commands one after another
			boolean ics;
			if (Build.VERSION.SDK_INT <= 10 && CpuStats.getCoreCount() == 1){
				ics = true;
			}else{
				ics = false;
			}
			if(ics)
				runCommandsSequentially();
			else
				runCommandsInPool();
		}catch (Exception e){
			// The exception is only logged and null is still returned, so the task completes
			// normally rather than being cancelled.
			Logger.error(AClean.TAG, e);
		}
		return null;
	}
	
	private void startCacheCommand() {
		// Empties the list from the previous run before replacing it with the DAO's current
		// cooling processes.
		if (skipPackages != null) {
			skipPackages.clear();
		}
		skipPackages = CoolingProcessDao.getInstance().getCoolingProcesses();
		// A new ProcessKiller is made on each call and stored on owner so that cancelCommands can
		// reach it. Its name, R.string.ob, is also the pref key that the other loops use to
		// recognise it and skip it.
		owner.processKiller = new ProcessKiller(owner.getActivityContext());
		owner.processKiller.setName(owner.getString(R.string.ob));
		owner.processKiller.setFinished(true);
		owner.processKiller.setListener(this);
		owner.processKiller.run();
	}

	/**
	 * Runs each enabled command on this thread and stops at cancellation. A command is enabled
	 * when its pref, keyed by getName(), is true; it defaults to true.
	 */
	private void runCommandsSequentially(){
		try{
			// The loop checks isCancelled before each command. The command named R.string.ob is
			// skipped because startCacheCommand already runs it.
			for(int i = 0; i < owner.commands.size() && !isCancelled(); i++) {
				final BaseCommand cmd = owner.commands.get(i);
				if(!cmd.getName().equals(owner.getString(R.string.ob)) &&  AppPrefs.getBoolean(owner.getActivityContext(), cmd.getName(), true)){
					cmd.run();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs in two passes. Commands whose isFinished() is true go to a four-thread pool, where
	 * CleanItemRunner checks each one's pref on the pool thread. After the pool drains, commands
	 * whose isFinished() is false run one by one on this thread, with the pref checked here. For
	 * example, with A finished and B not, A runs in the pool and B runs afterwards.
	 */
	private void runCommandsInPool(){
		try{
			ExecutorService pool = Executors.newFixedThreadPool(4);
			for (int i = 0; i < owner.commands.size() && !isCancelled(); i++) {
				final BaseCommand cmd = owner.commands.get(i);
                if (!cmd.getName().equals(owner.getString(R.string.ob)) &&  cmd.isFinished()) {
                    pool.execute(new CleanItemRunner(this, cmd));
                }
			}
			// shutdown accepts no new work but lets the queued runners finish; the loop below
			// waits for them.
			pool.shutdown();
			for(; ;) {
				try {
					// Polls with a 100-microsecond timeout until every pool task has ended. An
					// interrupt stops the wait early, and then the second pass may start while
					// pool tasks are still running.
					if (pool.awaitTermination(100, TimeUnit.MICROSECONDS)) break;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
			for(int i = 0; i < owner.commands.size() && !isCancelled(); i++) {
				final BaseCommand cmd = owner.commands.get(i);
				if(!cmd.getName().equals(owner.getString(R.string.ob))&& !cmd.isFinished() && AppPrefs.getBoolean(owner.getActivityContext(), cmd.getName(), true)){
					cmd.run();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}



	@Override
	public void onComplete(CommandEvent event) {
		
	}

	@Override
	public void onStart(Context context, BaseCommand command, long which, long total) {
		try {
			if (command instanceof ProcessKiller) {
				owner.getGroup(6).visible = true;
				owner.getGroup(6).selectable = false;
			} else if (command instanceof DataCommand) {
				owner.getGroup(0).visible = true;
				owner.getGroup(0).selectable = false;
			} else if (command instanceof FolderCommand) {
				owner.getGroup(1).visible = true;
				owner.getGroup(1).selectable = false;
			} else if (command instanceof FileCommand) {
				owner.getGroup(4).visible = true;
				owner.getGroup(4).selectable = false;
			} else if (command instanceof FileScanCommand) {
				owner.getGroup(5).visible = true;
				owner.getGroup(5).selectable = false;
			} else if (command instanceof ApkCommand) {
				owner.getGroup(3).visible = true;
				owner.getGroup(3).selectable = false;
			} else if (command instanceof LeftoverScanTask) {
				owner.getGroup(2).visible = true;
				owner.getGroup(2).selectable = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onFinish(Context context, BaseCommand command, long l, long l2) {
		
	}

	@Override
	public void onUpdate(CommandEvent event) {
		try{
		if ( event != null && event.getMessage() != null)
			owner.scanMessage = event.getMessage();
		if (event.getData() != null ) {
			CleanItem cleanItem = null;
			BaseCommand command = event.getCommand();
			if (command instanceof ProcessKiller) {
				// Processes are listed only while cooling is enabled: onPreExecute turns it on and
				// onCancelled turns it off. The two empty branches drop skipped packages and
				// gmsPackages.
				if (CoolingProcessDao.getInstance().isCoolingEnabled()) {
					BoostAppInfo info = (BoostAppInfo) event.getData();
					if(skipPackages.contains(info.packageName)) {
					}else if (WhitelistDbHelper.gmsPackages.contains(info.packageName)) {
					} else {
						cleanItem = new CleanItem(info.packageName);
						cleanItem.iconPath = "package://" + info.packageName;
						cleanItem.title = info.label;
						cleanItem.size = info.memorySize;
						cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);
						cleanItem.visible = false;
						// New items follow the group's select-all state at the moment they arrive.
						cleanItem.checked = owner.getGroup(6).isAllChecked();
						cleanItem.summary = owner.getString(R.string.h3) + ": "
								+ Formatter.formatFileSize(owner.getActivityContext(), cleanItem.size);

						// Running total of memorySize over every process item posted during this
						// scan.
						owner.processSize += cleanItem.size;

						Message msg = owner.handler.obtainMessage(1);
						msg.arg1 = 6;
						msg.obj = cleanItem;
						owner.handler.sendMessage(msg);
					}
				}
			} else if (command instanceof DataCommand && !AClean.isSystemCacheDisabled()) {
				List<CacheItem> sysCacheItems = (List<CacheItem>) event.getData();
				List<CacheItem> files = owner.getFiles(sysCacheItems);

				if (files.size() != 0) {
					// This key is the same string that CacheCleanManager.pruneEmptyGroups skips
					// when it checks paths.
					cleanItem = new CleanItem("key_system_cache");
					cleanItem.iconPath = "drawable://2130837827";
					cleanItem.checked = owner.getGroup(0).isAllChecked();
					cleanItem.title = owner.getString(R.string.ke);
					cleanItem.visible = false;

					for (CacheItem item : files) {
						CleanItem sub = new CleanItem(item.key);
						sub.title = item.label;
						sub.size = item.size;
						cleanItem.size += item.size;
						sub.setFormattedSize(owner.getActivityContext(), sub.size);
						sub.iconPath = item.iconUri;
						cleanItem.addChild(owner.getActivityContext(), sub);
					}

					cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);
					cleanItem.summary = owner.getString(R.string.kn)+
							Formatter.formatFileSize(owner.getActivityContext(), cleanItem.size);

					Message msg = owner.handler.obtainMessage(1);
					msg.arg1 = 0;
					msg.obj = cleanItem;
					owner.handler.sendMessage(msg);
				}
			} else if (command instanceof FolderCommand) {
				// The folder, file, file-scan and APK branches all read a JunkFileInfo. Each
				// builds an item keyed by its path, with one child for that same path; they differ
				// only in icon, group index and how checked is chosen.
				JunkFileInfo info = (JunkFileInfo) event.getData();

				cleanItem = new CleanItem(info.path);
				cleanItem.title = info.name;
				cleanItem.size = info.size;
				cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);
				cleanItem.checked = owner.getGroup(1).isAllChecked();
				cleanItem.addChild(owner.getActivityContext(), new CleanItem(info.path));
				cleanItem.summary = owner.getString(R.string.ii)+ ": " + cleanItem.path;

				Message msg = owner.handler.obtainMessage(1);
				msg.arg1 = 1;
				msg.obj = cleanItem;
				owner.handler.sendMessage(msg);
			} else if (command instanceof FileCommand) {
				JunkFileInfo info = (JunkFileInfo) event.getData();

				cleanItem = new CleanItem(info.path);
				cleanItem.iconPath = "file://" + info.path;
				cleanItem.title = info.name;
				cleanItem.size = info.size;
				cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);
				cleanItem.checked = owner.getGroup(4).isAllChecked();
				cleanItem.addChild(owner.getActivityContext(), new CleanItem(info.path));
				cleanItem.summary = owner.getString(R.string.ii)+ ": " + cleanItem.path;

				Message msg = owner.handler.obtainMessage(1);
				msg.arg1 = 4;
				msg.obj = cleanItem;
				owner.handler.sendMessage(msg);
			} else if (command instanceof FileScanCommand) {
				JunkFileInfo info = (JunkFileInfo) event.getData();

				cleanItem = new CleanItem(info.path);
				cleanItem.title = info.name;
				cleanItem.size = info.size;
				cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);
				cleanItem.checked = owner.getGroup(5).isAllChecked();
				cleanItem.addChild(owner.getActivityContext(), new CleanItem(info.path));
				cleanItem.summary = owner.getString(R.string.ii) + ": " + cleanItem.path;

				Message msg = owner.handler.obtainMessage(1);
				msg.arg1 = 5;
				msg.obj = cleanItem;
				owner.handler.sendMessage(msg);
			} else if (command instanceof ApkCommand) {
				JunkFileInfo info = (JunkFileInfo) event.getData();

				cleanItem = new CleanItem(info.path);
				cleanItem.iconPath = "apk://" + info.path;
				cleanItem.title = info.name;
				cleanItem.size = info.size;
				cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);
				// For APK files, the initial checked state comes from whether AppUtil reports an
				// app installed from that path, not from the group's select-all state.
				cleanItem.checked = AppUtil.isAppInstalledFromPath(owner.getActivityContext(), info.path);
				cleanItem.addChild(owner.getActivityContext(), new CleanItem(info.path));
				cleanItem.summary = owner.getString(R.string.ii)+": " + cleanItem.path;

				Message msg = owner.handler.obtainMessage(1);
				msg.arg1 = 3;
				msg.obj = cleanItem;
				owner.handler.sendMessage(msg);
			} else if (command instanceof LeftoverScanTask) {
				LeftoverFileItem info = (LeftoverFileItem) event.getData();
				// A leftover item is keyed by the event message, which also became scanMessage
				// above. It gets one child for each child path of the leftover entry.
				String path = event.getMessage();
				cleanItem = new CleanItem(path);
				cleanItem.title = info.displayName;
				cleanItem.size = info.getSize();
				cleanItem.setFormattedSize(owner.getActivityContext(), info.getSize());
				cleanItem.summary = owner.getString(R.string.ii)+ ": " + cleanItem.path;
				cleanItem.sortOrder = info.fileType;
				cleanItem.checked = info.isChecked();

				for (int i = 0; i < info.getChildren().size(); i++) {
					cleanItem.addChild(owner.getActivityContext(),
							new CleanItem(info.getChildren().get(i).getPath()));
				}

				Message msg = owner.handler.obtainMessage(1);
				msg.arg1 = 2;
				msg.obj = cleanItem;
				owner.handler.sendMessage(msg);
			} else if (command instanceof AppCacheCleaner) {
				CacheFolderInfo info = (CacheFolderInfo) event.getData();
				// Zero-size cache folders are skipped; the return exits before any message is
				// posted.
				if (info.size == 0) {
					return;
				}

				cleanItem = new CleanItem(info.path);
				String apkName = AppUtil.getAppLabelByPackage(owner.getActivityContext(), info.name);
				// The title falls back to the package name when no app label is found.
				cleanItem.title = TextUtils.isEmpty(apkName) ? info.name : apkName;
				cleanItem.checked = owner.getGroup(0).isAllChecked();
				cleanItem.summary = owner.getString(R.string.ii) + ": " + info.path;
				cleanItem.iconPath = "package://" + info.name;
				cleanItem.visible = true;
				cleanItem.name = info.path;
				cleanItem.size = info.size;
				cleanItem.setFormattedSize(owner.getActivityContext(), cleanItem.size);

				for (String file : info.files) {
					cleanItem.addChild(owner.getActivityContext(), new CleanItem(file));
				}

				Message msg = owner.handler.obtainMessage(1);
				msg.arg1 = 0;
				msg.obj = cleanItem;
				owner.handler.sendMessage(msg);
			}
		}
		}catch (Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onPostExecute(Void result) {
		// The same click listeners are attached again in onCancelled, so they are in place
		// whichever way the scan ends.
		owner.listView.setOnGroupClickListener(owner);
		owner.listView.setOnChildClickListener(owner);
		if (owner.coolingMode) {
			// In cooling mode, the value stored by setLastCleanTime is added to this run's
			// junkSize when the R.string.ob pref is on, and replaces it otherwise. For example,
			// junkSize 1000 plus a stored 4000 gives 5000. A negative result is clamped to 0.
			if(AppPrefs.getBoolean(owner.getActivityContext(), owner.getString(R.string.ob), true))
				owner.junkSize += CacheCleanManager
						.getInstance(owner.getApplicationContext())
						.getLastCleanTime();
			else
				owner.junkSize = CacheCleanManager
						.getInstance(owner.getApplicationContext())
						.getLastCleanTime();

			if (owner.junkSize < 0) {
				owner.junkSize = 0;
			}
			owner.setupMemoryCanvas(owner.junkSize);
			ToolbarHelper.setButton2Enabled(owner.actionBar, true);
			owner.junkView.setJunkSize(owner.junkSize);
		} else {
			// After a full scan, junkSize is saved so that the next cooling-mode run can start
			// from it.
			CacheCleanManager.getInstance(owner.getApplicationContext())
					.setLastCleanTime(owner.junkSize);
			ToolbarHelper.setButton2Enabled(owner.actionBar, false);
		}
		owner.setupMemoryCanvas(owner.junkSize);
		owner.refreshList();

		// The cooling timer is reset only after a full scan by a purchased or unlocked user;
		// isCooling's windows are measured from this mark.
		if ((ProFeatureChecker.getInstance(owner.getActivityContext()).isPurchased()
				|| FeatureChecker.getInstance(owner.getActivityContext()).isUnlocked())
				&& !owner.coolingMode) {
			CacheCleanManager.getInstance(owner.getActivityContext()).resetTimer();
		}

		// With no groups and only the one header view, the scan counts as empty and the result
		// screen is shown instead of the list.
		if (owner.adapter.getGroupCount() == 0 && owner.listView.getHeaderViewsCount() == 1) {
			owner.scanCompleted = true;
			ResultHelper.showResult(owner.getActivityContext(), 0, -1);
		} else {

			if (owner.adapter.getGroupCount() >= 1) {
				// Expands the last group; with 3 groups, that is index 2.
				owner.listView.expandGroup(owner.adapter.getGroupCount() - 1);

			}

			ToolbarHelper.setButtonVisible(owner.actionBar, false);
			ToolbarHelper.setButton2Visible(owner.actionBar, true);
			ToolbarHelper.setButton2TextColor(owner.getButtonBar(), ThemeLoader.getInstance().getColor(R.color.e6));
			owner.titleView.setTextColor(ThemeLoader.getInstance().getColor(R.color.ci));

			owner.listView.setEnabled(true);
			owner.progressView.setVisibility(View.GONE);
			owner.progressText.setText("");

			if (owner.progressHandler != null) {
				owner.progressHandler.removeCallbacksAndMessages(null);
			}

			if (owner.actionBar != null) {
				owner.actionBar.setVisibility(View.VISIBLE);
			}

			owner.scanCompleted = true;
			owner.cleanEnabled = true;

			owner.scanHeader.setFinished(true);

			ToolbarHelper.setButtonWhiteBackground(owner.getButtonBar());
			owner.showResidualFiles(2);
			owner.handler.sendEmptyMessage(11);
		}
	}
	
	@Override
	protected void onCancelled() {
		// Cooling is turned off first, so that commands still reporting after cancellation stop
		// adding process items in onUpdate.
		CoolingProcessDao.getInstance().setCoolingEnabled(Boolean.valueOf(false));
		owner.listView.setOnGroupClickListener(owner);
		owner.listView.setOnChildClickListener(owner);

		try {
			super.onCancelled();
			owner.refreshList();
			if (owner.adapter.getGroupCount() == 0
					&& owner.listView.getHeaderViewsCount() == 1 && !owner.stopped) {
				ResultHelper.showResult(owner.getActivityContext(), 0, -1);
			} else {
				ToolbarHelper.setButtonText(owner.actionBar, owner.getString(R.string.lb));
				ToolbarHelper.setButtonVisible(owner.actionBar, false);
				ToolbarHelper.setButton2Visible(owner.actionBar, true);
				ProgressViewHelper.setProgressVisible(owner, false);
				// Every group shown so far becomes visible and unselectable, matching the state
				// that onStart gives groups during a scan.
				for (int i = 0; i < owner.adapter.getGroupCount(); i++) {
					owner.getGroup(i).visible = true;
					owner.getGroup(i).selectable = false;
				}
				if (owner.adapter.getGroupCount() >= 1)
					owner.listView.expandGroup(owner.adapter.getGroupCount() - 1);
				owner.titleView.setTextColor(ThemeLoader.getInstance().getColor(R.color.ci));
				owner.listView.setEnabled(true);
				// The cooling mark is cleared only when a full scan is cancelled; cancelling a
				// cooling-mode scan keeps the existing mark.
				if (!owner.coolingMode) {
					CacheCleanManager.getInstance(owner.getActivityContext()).cancelCooling();
				}
				if (owner.progressHandler != null) {
					owner.progressHandler.removeCallbacksAndMessages(null);
				}
				ToolbarHelper.setButtonWhiteBackground(owner.getButtonBar());
				ToolbarHelper.setButton2TextColor(owner.getButtonBar(), ThemeLoader.getInstance().getColor(R.color.e6));
				owner.showResidualFiles(2);
			}
		}catch(Exception e){
			Logger.error(AClean.TAG, e);
		}
	}

	@Override
	protected void onPreExecute() {
		try{
		// The R.string.ob pref chooses whether processes are scanned; on API 26 and above it is
		// forced off.
		boolean cacheSelected = AppPrefs.getBoolean(owner.getActivityContext(), owner.getString(R.string.ob), true);

		owner.coolingMode = owner.checkCoolingMode();
		if(Build.VERSION.SDK_INT >= 26){
			cacheSelected = false;
		}

		if (owner.coolingMode) {
			// Stale file entries are pruned before the saved groups are handed to the adapter.
			CacheCleanManager.pruneEmptyGroups();
			if(cacheSelected) {
				CleanGroup cacheGroup = owner.groupList.get(6);
				owner.adapter.setData(
						CacheCleanManager.getGroups(),
						CacheCleanManager.getGroupIndexes());


				// When saved groups remain, the saved ProcessKiller group (at most one is removed)
				// is taken out and owner's group 6 is added if it is absent, so that the process
				// list is rebuilt by this run. With no saved groups, nothing is rescanned.
				if (owner.adapter.getGroupCount() > 0 ) {
					cacheRequired = true;
					int i =0;
					for(;i < owner.adapter.getGroupCount();i++){
						CleanGroup group = (CleanGroup) owner.adapter.getGroupAt(i);
						if( group.getKey().equals(ProcessKiller.TAG)){
							owner.adapter.removeGroup(i);
							break;
						}
					}
					if(owner.adapter.indexOf(cacheGroup) < 0){
						// add the cache group when it is not in the list
						owner.adapter.addGroup(cacheGroup);
					}
					owner.adapter.notifyDataSetChanged();
				}else{
					cacheRequired = false;
				}
			}else{
				owner.adapter.setData(
						CacheCleanManager.getGroups(),
						CacheCleanManager.getGroupIndexes());
				cacheRequired = false;
			}

			int groupCount = owner.adapter.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				CleanGroup group = (CleanGroup) owner.adapter.getGroupAt(i);
				// In cooling mode the restored groups all start with select-all cleared.
				group.allChecked = false;
				Logger.debug("mIsCooling", group.title);
			}
		} else {
			if (cacheSelected) {
				cacheRequired = true;
			} else {
				cacheRequired = false;
			}
		}

		// Enabled before the background work starts, because onUpdate lists processes only while
		// this flag is true.
		CoolingProcessDao.getInstance().setCoolingEnabled(Boolean.valueOf(true));

		ToolbarHelper.setButton2WhiteBackground(owner.getButtonBar());
		ToolbarHelper.setButtonText(owner.actionBar, owner.getString(R.string.jj));
		ToolbarHelper.setButtonTextColor(owner.getButtonBar(), ThemeLoader.getInstance().getColor(R.color.e7));
		ToolbarHelper.setButtonVisible(owner.actionBar, true);
		ToolbarHelper.setButton2Visible(owner.actionBar, false);

		owner.progressView.setVisibility(View.VISIBLE);
		// Created on the main thread here; onPostExecute and onCancelled remove its callbacks to
		// stop the animation.
		owner.progressHandler = new Handler();
		owner.progressHandler.post(new ProgressAnimationRunnable(owner));

		}catch (Exception e){
			Logger.error(AClean.TAG, e);
		}
	}



	public void cancelCommands() {
		// Only sets the cancel flag on the process killer and on each command; it does not cancel
		// this task, so isCancelled() in the run loops is unaffected. A null commands list is
		// tolerated by the loop condition.
		if (owner.processKiller != null) {
			owner.processKiller.setCancelled(true);
		}

		for (int i = 0; owner.commands != null && i < owner.commands.size(); i++) {
			owner.commands.get(i).setCancelled(true);
		}
	}
}
