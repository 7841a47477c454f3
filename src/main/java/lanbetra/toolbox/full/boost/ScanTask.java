/*
 * Background task that goes through every checked app in appAdapter. For each one it calls
 * boostCommand.killPackage, adds the app's memorySize to the fragment's freedMemory, and posts
 * progress (message 5) and row removal (message 2) to the handler. onPreExecute calls
 * onCleanStarted, and both onPostExecute and onCancelled call onCleanFinished, so the fragment is
 * told the clean ended either way.
 */
package lanbetra.toolbox.full.boost;

import android.os.Message;

import com.topcleaner.booster.R;

import base.util.Logger;
import lanbetra.android.os.ModernAsyncTask;

class ScanTask
extends ModernAsyncTask<Void, Void, Void>
{
    ScanTask(BoostFragment fragment)
    {
        this.fragment = fragment;
    }

    final BoostFragment fragment;

    @Override
    protected Void doInBackground(Void... arrvoid)
    {
        try
        {
            int n = this.fragment.appAdapter.getCount();
            String prefix = this.fragment.getString(R.string.lp) + ": ";
            // Goes from the last row down, so a posted removal at index i does not shift rows
            // still to be visited, and isCancelled() is checked before each row.
            for (int i = n - 1; i >= 0; --i)
            {
                if (this.isCancelled())
                    return null;
                BoostAppInfo item = this.fragment.appAdapter.getItemAt(i);
                if (item.isChecked())
                {
                    this.fragment.boostCommand.killPackage(item.packageName);
                    // freedMemory is only added to here, never reset by this task.
                    this.fragment.freedMemory += item.memorySize;
                    Message message = fragment.handler.obtainMessage(5);
                    message.obj = prefix + item.label;
                    // arg1 counts the rows done so far; arg2 is the count taken before the loop, not
                    // the current size as rows are removed.
                    message.arg1 = n - i;
                    message.arg2 = n;
                    fragment.handler.sendMessage(message);
                    Message removeMessage = fragment.handler.obtainMessage(2);
                    removeMessage.arg1 = i;
                    fragment.handler.sendMessage(removeMessage);
                }
            }
            // A 250 ms pause after the loop before onPostExecute runs, which the early return on
            // cancellation skips.
            Thread.sleep(250L);
            return null;
        }
        catch (Exception e)
        {
            // Failures, including an interrupted sleep, are logged and end the loop early, and
            // onPostExecute still calls onCleanFinished.
            Logger.error(BoostFragment.TAG, e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        try
        {
            this.fragment.onCleanFinished();
        }
        catch (Throwable throwable)
        {
        }
    }

    @Override
    protected void onPreExecute()
    {
        try
        {
            this.fragment.onCleanStarted();
        }
        catch (Throwable throwable)
        {
        }
    }

    @Override
    protected void onCancelled() {
        try
        {
            this.fragment.onCleanFinished();
        }
        catch (Throwable throwable)
        {
        }
    }
}
