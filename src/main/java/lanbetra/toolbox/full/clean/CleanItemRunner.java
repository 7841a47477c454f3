package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;
import lanbetra.toolbox.full.command.BaseCommand;

/**
 * Runs one command on a pool thread if its pref, keyed by getName(), is true or unset.
 */
class CleanItemRunner implements Runnable{
    final CleanScanTask owner;
    final BaseCommand command;
    CleanItemRunner(CleanScanTask owner,BaseCommand command){
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run() {
        if(AppPrefs.getBoolean(owner.owner.getActivityContext(), command.getName(), true) ) {
            command.run();
        }
    }

}
