/*
 * Narrows the JunkFileCommand storage scan to one classifier code. Finding, reporting and deleting
 * work as in the base class.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

/**
 * Temp files and caches on the storage (JunkFileClassifier code 0).
 */
public class FolderCommand extends JunkFileCommand {

    public static final String TAG = FolderCommand.class.getSimpleName();

    public FolderCommand(Context context) {
        super(context);
    }

    @Override
    boolean accepts(int type) {
        // Files of every other code found in the same scan are dropped.
        return type == 0;
    }
}
