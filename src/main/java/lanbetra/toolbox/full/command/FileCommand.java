/*
 * Narrows the JunkFileCommand storage scan to four classifier codes. Finding, reporting and
 * deleting work as in the base class.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

/**
 * Thumbnails, lost files, logs and large files on the storage (codes 1, 2, 3 and 6).
 */
public class FileCommand extends JunkFileCommand {

    public static final String TAG = FileCommand.class.getSimpleName();

    public FileCommand(Context context) {
        super(context);
    }

    @Override
    boolean accepts(int type) {
        // JunkFileCommand.onFileFound drops files with any other code.
        return type == 1 || type == 2 || type == 3 || type == 6;
    }
}
