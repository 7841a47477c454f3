/*
 * Reports only the APK files that the shared storage scan finds, and deletes them on request
 * through JunkFileCommand.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

/**
 * APK files on the storage (code 5).
 */
public class ApkCommand extends JunkFileCommand {

    public static final String TAG = ApkCommand.class.getSimpleName();

    public ApkCommand(Context context) {
        super(context);
    }

    /**
     * JunkFileCommand.onFileFound drops every file whose code this method rejects.
     */
    @Override
    boolean accepts(int type) {
        return type == 5;
    }
}
