/*
 * Deletes a directory on a background thread and then shows a long toast with the given byte count
 * formatted for display.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.Toast;

import base.util.FileUtil;
import base.util.ToastHelper;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;

class LeftoverSizeTask extends ModernAsyncTask<Void, Void, Void> {
    private long size;
    private String path;
    private boolean success;
    private Context context;

    public LeftoverSizeTask(Context context, String path, long size) {
        super();
        this.size = size;
        this.context = context;
        this.path = path;
    }

    private Context getContext() {
        return context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The deleted size is not measured again here. The toast shows the value passed to the
        // constructor.
        success = FileUtil.deleteDirByPath(path);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // formatFileSize follows the context's locale and unit rules, so 1536 bytes shows as
        // roughly 1.5 kB before it is put into the f4 format string.
        String sizeStr = Formatter.formatFileSize(getContext(), size);
        String format = getContext().getString(R.string.f4);
        String text = String.format(format, sizeStr);
        ToastHelper.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }
}
