/*
 * Pool task that runs one command over the shared path list, but only when the preference keyed by
 * the command's name is on; a preference that was never set counts as on.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;
import lanbetra.toolbox.full.command.BaseCommand;

import java.util.ArrayList;

class ScanRunnable implements Runnable {
    final BaseCommand command;
    final ScanTask task;
    final ArrayList paths;

    ScanRunnable(ScanTask scanTask, BaseCommand baseCommand, ArrayList arrayList){
        this.task=scanTask;
        this.command=baseCommand;
        this.paths=arrayList;
    }

    @Override
    public void run() {
        if (AppPrefs.getBoolean(task.cleaner.getContext(), command.getName(), true)) {
            command.processPaths(paths);
        }
    }
}
