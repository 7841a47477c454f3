/*
 * Background task that kills processes for the shortcut boost and reports how much memory that
 * freed. onPreExecute decides from a stored time mark whether to skip the clean, then sends
 * handler message 4. doInBackground runs the process killer unless the clean is skipped, and the
 * killer's onUpdate callbacks add up each app's memory. onPostExecute sends message 3 after one
 * second. The task also listens to an animation, and its onAnimationEnd records the total, shows a
 * toast and finishes the host activity, so the toast reflects whatever onUpdate has added by then.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.text.format.Formatter;
import android.view.animation.Animation;

import base.util.AppPrefs;
import base.util.Logger;
import base.util.TimeUpPrefs;
import base.util.ToastHelper;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.ProcessKiller;

import java.util.List;

class BoostCleanTask extends ModernAsyncTask<Void, Void, Void> 
          implements Animation.AnimationListener, CommandListener {
	
	 /**
	  * Sum of memorySize over each app reported through onUpdate, in bytes, as fed to Formatter;
	  * it stays zero when the clean is skipped.
	  */
	 long totalSize;
	private long count;
	
	BoostCleanTask(AShortcutBoost boost) {
		boostActivity = boost;
	}
	
	@Override
	protected Void doInBackground(Void[] params) {
		try {
			if (!boostActivity.skipClean) {
				ProcessKiller cmdKillProcess = new ProcessKiller(
						boostActivity.getContext());
				cmdKillProcess.setListener(this);
				cmdKillProcess.run();
				cmdKillProcess.deleteFiles(new List[0]);
				// The mark is written only after run and deleteFiles return without throwing, so a
				// failed run keeps the previous time and the next press may clean again.
				TimeUpPrefs.markTime(boostActivity.getContext(), "boost_shortcut_clean_time");
			}
		} catch (Exception e) {
			Logger.error(AShortcutBoost.TAG, e);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {
			// Message 3 is posted one second after the background step, whether or not a clean
			// ran.
			boostActivity.handler.sendEmptyMessageDelayed(3, 1000L);
		} catch (Exception e) {
			Logger.error(AShortcutBoost.TAG, e);
		}
	}
	
	@Override
	protected void onPreExecute() {
		try {
			// Skip the clean when the last one ran less than a minute ago
			boostActivity.skipClean = !TimeUpPrefs
					.isTimeUp(
							boostActivity.getContext(),
							"boost_shortcut_clean_time",
							60000L);
			boostActivity.handler.sendEmptyMessage(4);
		} catch (Exception e) {
			Logger.error(AShortcutBoost.TAG, e);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AppPrefs.recordFreedMemory(boostActivity.getContext(),
				totalSize);
		String sizeStr = Formatter.formatFileSize(
						boostActivity.getContext(), totalSize);
		// The message is the count, then two string resources, then the Formatter size text; for
		// example, 4 apps and 52428800 bytes start with "4" and end with that size text.
		String toastMsg = count + boostActivity.getString(R.string.kj)
				+ boostActivity.getString(R.string.kk)
				+ sizeStr;
		ToastHelper.makeText(boostActivity.getContext(), toastMsg,
				1).show();
		// Finishing the host activity closes the boost screen once the result is shown.
		boostActivity.getHostActivity().finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onStart(Context context,
			BaseCommand cmd,
			long totalTime, long targetTotal) {
		
	}

	@Override
	public void onUpdate(CommandEvent evt) {
		// Only ProcessKiller events are counted, and their data is cast to BoostAppInfo to read
		// memorySize.
		if (evt.getCommand() instanceof ProcessKiller) {
			BoostAppInfo app = (BoostAppInfo) evt.getData();
			totalSize += app.memorySize;
			count++;
		}
	}

	@Override
	public void onFinish(Context context,
			BaseCommand cmd, long totalTime,
			long targetTotal) {
		
	}

	@Override
	public void onComplete(CommandEvent evt) {
		
	}

	final AShortcutBoost boostActivity;

}
