/*
 * Runs ProcessKiller in doInBackground, then broadcasts a memory-request action from
 * onPostExecute. Each step catches and prints its own exceptions, so a failed kill step still lets
 * the broadcast go out.
 */
package lanbetra.toolbox.full.receiver;

import android.content.Context;
import android.content.Intent;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.ProcessKiller;

import java.util.List;

class CommandRequestTask extends ModernAsyncTask<Void, Void, Void> {

    final CommandReceiver commandReceiver;
    final Context context;

    CommandRequestTask(CommandReceiver receiver, Context context) {
        this.commandReceiver = receiver;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ProcessKiller killer = new ProcessKiller(this.context);
            killer.run();
            // deleteFiles is given a zero-length array of lists here.
            killer.deleteFiles(new List[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // Only receivers registered for this exact action string get the broadcast.
            Intent intent = new Intent("com.topcleaner.booster_command_request_memory");
            this.context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
