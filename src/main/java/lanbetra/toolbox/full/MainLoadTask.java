/*
 * Task that calls refreshData on the main screen in doInBackground and then clears the loading
 * state with setLoading(false) in onPostExecute.
 */
package lanbetra.toolbox.full;

import lanbetra.android.os.ModernAsyncTask;

class MainLoadTask extends
ModernAsyncTask<Void, Void, Void> {

	final AMain2 mainActivity;

	MainLoadTask(AMain2 mainActivity) {
		super();
		this.mainActivity = mainActivity;
	}
	
	protected Void doInBackground(Void[] nothing) {
		mainActivity.refreshData();
		return null;
	}

	protected void onPostExecute(Void nothing) {
		mainActivity.setLoading(false);
	}
}
