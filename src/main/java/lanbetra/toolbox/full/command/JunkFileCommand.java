/*
 * Runs the storage scan from the SD card root with itself as the scan listener, and turns each
 * accepted file into a CommandEvent for its listener. The scanner calls processPaths with more
 * paths to walk, and calls onFileFound for each classified file. Subclasses choose the codes
 * through accepts(). Deleting works on the list of paths passed in.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import base.util.AppPrefs;
import base.util.FileUtil;
import base.util.Logger;
import base.util.storage.StoragePaths;

import com.topcleaner.booster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.clean.JunkFileInfo;
import lanbetra.toolbox.full.recycle.RecycleManager;
import lanbetra.toolbox.full.scan.FileScanListener;
import lanbetra.toolbox.full.scan.ProNecessaryChecker;

/**
 * A junk scan of the storage for the files of some JunkFileClassifier codes: each one found is
 * reported, and a delete moves them to the recycle bin or deletes them, as the recycle setting says.
 */
abstract class JunkFileCommand extends BaseCommand implements FileScanListener {

    /**
     * Counts the accepted files reported to the listener. It is never reset, so a second run keeps
     * counting from where the first stopped.
     */
    private int found;

    JunkFileCommand(Context context) {
        super(context);
    }

    abstract boolean accepts(int type);

    @Override
    public void run() {
        try {
            ProNecessaryChecker.getInstance(getContext()).scanStorage(StoragePaths.SDCARD_ROOT, this);
            // Passes -1 for both the item count and the size, since this command does not total
            // them.
            notifyStart(getContext(), -1, -1);
        } catch (Exception e) {
            Logger.error(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void processPaths(ArrayList<String> paths) {
        for (String path : paths) {
            // Each path handed back is scanned with this same listener, so its files also reach
            // onFileFound.
            ProNecessaryChecker.getInstance(getContext()).scanPath(path, this);
        }
    }

    @Override
    public void onFileFound(int type, File file) {
        // A file is neither counted nor reported when the scan is cancelled, the subclass rejects
        // it, or no listener is set.
        if (isCancelled() || !accepts(type) || getListener() == null) {
            return;
        }
        CommandEvent event = new CommandEvent(this, this);
        event.setMessage(file.getAbsolutePath());
        // Reports the value before the increment: the first file reports 0, the second 1.
        event.setProgress(found++);
        event.setData(new JunkFileInfo(file.getAbsolutePath(), file.getName(), FileUtil.getLength(file)));
        getListener().onUpdate(event);
    }

    @Override
    public void deleteFiles(List... params) {
        if (params.length == 0) {
            return;
        }
        // The recycle setting is read once per call and defaults to true, so files go to the
        // recycle bin unless the setting was turned off.
        boolean recycle = AppPrefs.getBoolean(getContext(), getContext().getString(R.string.o4), true);
        // Only the first list is used, and its elements must be path strings.
        for (Object path : params[0]) {
            if (recycle) {
                RecycleManager.recycleRecursively((String) path);
            } else {
                FileUtil.deleteFileOrDirByPath((String) path);
            }
        }
    }
}
