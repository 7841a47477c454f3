/*
 * Runs in the background without user input. QuickCleanTask runs three scan commands in turn. Each
 * command reports finds to onUpdate, which records junk paths and adds their sizes, and the
 * collected paths are then deleted. On the main thread, the summed size is added to the stored
 * cleaned total, shown in a long toast, and the activity closes.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.Toast;

import base.util.AppPrefs;
import base.util.ToastHelper;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.JunkFileInfo;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;

/**
 * The one-tap clean the launcher shortcut opens: it deletes the temp files, junk files and empty
 * folders the clean screen checks by default, tells how much it freed and closes.
 */
public class AShortcutClean extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_clean);
        new QuickCleanTask(getApplicationContext()).execute();
    }

    /**
     * An inner class, so onPostExecute can call the activity's getString and finish.
     */
    private class QuickCleanTask extends ModernAsyncTask<Void, Void, Long> implements CommandListener {

        private final Context context;

        /**
         * Paths found by the command now running; cleared before each command.
         */
        private final List<String> paths = new ArrayList<String>();

        /**
         * Running byte total across all three commands.
         */
        private long size;

        QuickCleanTask(Context context) {
            this.context = context;
        }

        @Override
        protected Long doInBackground(Void... params) {
            // Commands run in this order: folders, files, then the file scan.
            BaseCommand[] commands = {new FolderCommand(context), new FileCommand(context), new FileScanCommand(context)};
            for (BaseCommand command : commands) {
                // Clearing per command makes each deleteFiles call get only that command's finds.
                paths.clear();
                command.setListener(this);
                command.run();
                // A copy is passed, so clearing paths for the next command leaves the copy
                // untouched.
                command.deleteFiles(new List[] {new ArrayList<String>(paths)});
            }
            // The sum of all sizes reported: finds of 2 MB, 5 MB and 1 MB return 8 MB.
            return size;
        }

        @Override
        protected void onPostExecute(Long freed) {
            // Adds to the stored running total rather than replacing it.
            AppPrefs.addCleanedSize(context, freed);
            ToastHelper.makeText(context, getString(R.string.f4, Formatter.formatFileSize(context, freed)), Toast.LENGTH_LONG).show();
            // The screen closes right after the toast; the toast uses the application context.
            finish();
        }

        @Override
        public void onUpdate(CommandEvent event) {
            // Only JunkFileInfo data is counted; other events are ignored.
            if (event.getData() instanceof JunkFileInfo) {
                JunkFileInfo info = (JunkFileInfo) event.getData();
                paths.add(info.path);
                size += info.size;
            }
        }

        @Override
        public void onStart(Context context, BaseCommand command, long id, long extra) {
        }

        @Override
        public void onFinish(Context context, BaseCommand command, long id, long extra) {
        }

        @Override
        public void onComplete(CommandEvent event) {
        }
    }
}
