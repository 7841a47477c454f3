/*
 * Reloads the shortcut list into the adapter. onPreExecute empties it and refreshes.
 * doInBackground publishes each item of AShortcut.shortcutItems as progress, and onProgressUpdate
 * adds each one to the adapter. onPostExecute refreshes once more so the added rows appear.
 */
package lanbetra.toolbox.full;

import lanbetra.android.os.ModernAsyncTask;

class ShortcutLoadTask extends
    ModernAsyncTask<Void, ShortcutItem, Void>{
	
	ShortcutLoadTask(AShortcut shortcut) {
		shortcutActivity = shortcut;
	}

	@Override
	protected Void doInBackground(Void... params) {
		loadShortcuts();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		shortcutActivity.adapter.refresh();
	}

	@Override
	protected void onProgressUpdate(ShortcutItem... values) {
		// Adds without a refresh, so rows appear only after onPostExecute.
		shortcutActivity.adapter.add(values[0]);
	}
	
	@Override
	protected void onPreExecute() {
		shortcutActivity.adapter.clear();
		shortcutActivity.adapter.refresh();
	}

	public void loadShortcuts() {
		// An exception stops publishing; items already sent stay, and the final refresh still
		// runs.
		try {
			for (int i = 0; i < shortcutActivity.shortcutItems.size(); i++) {
				publishProgress((ShortcutItem) shortcutActivity.shortcutItems.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final AShortcut shortcutActivity;

}
