/*
 * Timer task whose every run posts empty message 1 to the boost screen's handler, which handles it
 * on that handler's thread.
 */
package lanbetra.toolbox.full;

import java.util.TimerTask;

class BoostTimerTask extends TimerTask {
	BoostTimerTask(AShortcutBoost boost) {
		boostActivity = boost;
	}
	
	public void run() {
		boostActivity.handler.sendEmptyMessage(1);
	}
	
	final AShortcutBoost boostActivity;
}
