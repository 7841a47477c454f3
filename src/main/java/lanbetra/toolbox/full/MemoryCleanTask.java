/*
 * Memory clean for the main screen that measures the freed memory by comparing available memory
 * before and after. onPreExecute stores the starting reading in mainActivity.memoryDelta and
 * starts the boost animation. doInBackground kills processes and refreshes the data. onPostExecute
 * replaces memoryDelta with the gain, records and broadcasts it when it is positive, and clears
 * boostRunning.
 */
package lanbetra.toolbox.full;

import android.content.Intent;

import base.util.AppPrefs;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.LegacyProcessKiller;

import java.util.List;

import util.os.hardware.MemoryStats;

class MemoryCleanTask extends ModernAsyncTask<Void, Void, Void>
{
	/**
	 * Set only inside doInBackground, so it is null until the background step begins.
	 */
	private LegacyProcessKiller commandRunner;
	final AMain2 mainActivity;
	  
	MemoryCleanTask(AMain2 mainActivity)
	{
	  this.mainActivity = mainActivity;
	}

	protected Void doInBackground(Void[] params) {
	    try {
	      this.commandRunner = new LegacyProcessKiller(this.mainActivity.getContext());
	      this.commandRunner.run();
	      this.commandRunner.deleteFiles(new List[0]);
	      // Any exception in these steps is swallowed, so a failed kill can skip refreshData but
	      // still reaches onPostExecute.
	      this.mainActivity.refreshData();
	    } catch (Exception ignore) {
	    }

	    return null;
	}

	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Amount of memory freed since the task started
		this.mainActivity.memoryDelta = java.lang.Math.max(0, MemoryStats.getAvailableMemory(this.mainActivity.getContext()) - this.mainActivity.memoryDelta);
	    
		// Equal readings or a drop give zero, so nothing is recorded or broadcast then.
		if (this.mainActivity.memoryDelta > 0)
		{
			// For example, 800 MB available before and 950 MB after record a gain of 150 MB.
			AppPrefs.recordFreedMemory(this.mainActivity.getContext(), this.mainActivity.memoryDelta);
		    this.mainActivity.sendBroadcast(new Intent("com.topcleaner.booster_command_request_memory"));
		}
		// Cleared on every run that reaches onPostExecute, even when nothing was freed.
		this.mainActivity.boostRunning = false;
	}

	protected void onPreExecute() {
	  super.onPreExecute();
	  // memoryDelta holds the starting available memory until onPostExecute turns it into the
	  // difference.
	  this.mainActivity.memoryDelta = MemoryStats.getAvailableMemory(this.mainActivity.getContext());
	  this.mainActivity.startBoostAnimation(3600L, mainActivity.boostView, false);
	}

	protected void onCancelled() {
	  super.onCancelled();
	  try {
		  // If cancellation comes before doInBackground creates the runner, this call fails and
		  // the catch absorbs it.
		  this.commandRunner.setCancelled(true);
	  } catch (Exception e) {
	      
	  }
	}
}
