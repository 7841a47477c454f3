/*
 * Runs on ModernAsyncTask. doInBackground asks LeftoverScanner whether the package left anything
 * behind and, if so, sums the size of the leftover path. onPostExecute, on the main thread, then
 * shows a LeftoverWindow with that size. release() detaches the scanner so that a late result
 * shows nothing.
 */
package lanbetra.toolbox.full.clean.leftover;

import java.io.File;

import lanbetra.android.os.ModernAsyncTask;

/**
 * Looks in the background for files an uninstalled package left behind, and shows them in a
 * LeftoverWindow.
 */
class LeftoverCheckTask extends ModernAsyncTask<Void, Void, Boolean> {

    private LeftoverScanner scanner;

    private final String packageName;

    private long size;

    LeftoverCheckTask(LeftoverScanner scanner, String packageName) {
        this.scanner = scanner;
        this.packageName = packageName;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (!scanner.hasLeftover(packageName)) {
            return false;
        }
        size = sizeOf(new File(scanner.leftover.path));
        return true;
    }

    /**
     * Recursive. listFiles returns null for a plain file or an unreadable folder, and then that
     * file's own length is used. A folder sums its children, so an empty folder counts as 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    @Override
    protected void onPostExecute(Boolean found) {
        // scanner is null after release(), and in that case no window is shown.
        if (found && scanner != null) {
            new LeftoverWindow(scanner.getContext(), scanner.leftover, size).show();
        }
    }

    void release() {
        scanner = null;
    }
}
