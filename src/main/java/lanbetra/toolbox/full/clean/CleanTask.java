/*
 * Runs a one-tap clean off the main thread. Before it starts, the toolbar hides its main button,
 * shows a second button with text jj, and shows the progress view. In the background it starts
 * RecycleService and walks every list child through CleanChildSelectListener, which deletes
 * checked items and adds to cleanedSize. On finish it drops pending message 10, clears the
 * animation and calls onCleanFinished; on cancel it restores the toolbar.
 */
package lanbetra.toolbox.full.clean;

import android.content.Intent;
import android.view.View;

import com.topcleaner.booster.R;

import base.util.Logger;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.recycle.RecycleService;

/**
 * 一键清理任务
 *
 */
class CleanTask extends ModernAsyncTask<Void, Void, Void>
{
    final AClean clean;
    /**
     * Running total of the sizes of deleted items; it is reset in onPreExecute and added to by the
     * listener on the background thread.
     */
    long cleanedSize = 0L;
    private boolean running = false;

    CleanTask( final AClean _clean )
    {
        clean = _clean;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        clean.getContext().startService(new Intent( clean.getContext(), RecycleService.class));
        // 逐条清理
        clean.adapter.forEachChild( new CleanChildSelectListener(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        try
        {
            // Pending message 10 entries are removed so none reach the handler after the clean
            // finishes.
            clean.handler.removeMessages(10);
            clean.animationView.clearAnimation();
            clean.onCleanFinished();
            Logger.debug( AClean.TAG, "onPostExecute");
        }
        catch (Exception e)
        {
            Logger.error( AClean.TAG, e);
        }
    }

    @Override
    protected void onPreExecute()
    {
        try
        {
            if ( clean.scanTask != null )
            {
                clean.progressBar.setVisibility(View.GONE);
            }
            this.cleanedSize = 0;
            ProgressViewHelper.setProgressVisible( clean, true );
            ToolbarHelper.setViewVisible( clean.toolbarHolder, false);
            ToolbarHelper.setButtonVisible(clean.toolbarHolder, false);
            ToolbarHelper.setButton2Visible( clean.toolbarHolder, true );
            ToolbarHelper.setButton2Text( clean.toolbarHolder, clean.getString(R.string.jj));
        }
        catch( Exception e )
        {
            Logger.error( AClean.TAG, e);
        }
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        try
        {
            ToolbarHelper.setButtonVisible(clean.toolbarHolder, true);
            ToolbarHelper.setButton2Visible( clean.toolbarHolder, false );
            ToolbarHelper.setButton2Text(clean.toolbarHolder, clean.getString(R.string.dm));
            ProgressViewHelper.setProgressVisible(clean, false);
        }
        catch (Exception e)
        {
            Logger.error(AClean.TAG, e);
        }
    }
};
