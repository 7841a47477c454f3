/*
 * Loads the stored ignore entries off the main thread and feeds them to the fragment one at a time
 * through its handler. onPreExecute and onPostExecute bracket the load with the fragment's start
 * and finish hooks. After the load, every group is expanded and the empty view is set up; each
 * phase logs its exceptions instead of rethrowing them.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.ContentValues;
import android.os.Message;

import base.util.Logger;

import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;

import util.ui.EmptyViewHelper;

import java.io.File;
import java.util.List;

class LoadIgnoreListTask
  extends ModernAsyncTask<Void, Void, Void>
{
  final FIgnorelist owner;
  
  LoadIgnoreListTask(FIgnorelist owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  protected Void doInBackground(Void... params)
  {
    try
    {
      List<ContentValues> records = IgnoreDatabaseHelper.getInstance(this.owner.getContext()).getAllRecords();
      int i = 0;
      while (i < records.size())
      {
        ContentValues record = records.get(i);
        String path = record.getAsString("path");
        File file = new File(path);
        // Entries whose path no longer exists on disk are skipped but stay in the database; each
        // kept entry is posted as message 1 and starts out checked.
        if ((file != null) && (file.exists()))
        {
          Message msg = this.owner.handler.obtainMessage(1);
          msg.obj = new IgnoreItem(path, record.getAsString("describe"), record.getAsInteger("category"), true);
          this.owner.handler.sendMessage(msg);
        }
        i += 1;
      }
    }
    catch (Exception e)
    {
      // An error ends the loop and is logged; items that were already posted stay in the list.
      Logger.error(FIgnorelist.TAG, e);
    }
    return null;
  }
  
  @Override
  protected void onPostExecute(Void result)
  {
    try
    {
      this.owner.onLoadFinished();
      int i = 0;
      // Every group the adapter holds at this point is expanded.
      while (i < this.owner.adapter.getGroupCount())
      {
        this.owner.listView.expandGroup(i);
        i += 1;
      }
      EmptyViewHelper.showEmptyView(this.owner.getContext(), this.owner.listView, R.string.em);
      this.owner.listView.getEmptyView().setBackgroundColor(ThemeLoader.getInstance().getColor(R.color.k));
    }
    catch (Exception e)
    {
      Logger.error(FIgnorelist.TAG, e);
    }
  }
  
  @Override
  protected void onPreExecute()
  {
    try
    {
      this.owner.onLoadStarted();
      return;
    }
    catch (Exception e)
    {
      Logger.error(FIgnorelist.TAG, e);
    }
  }
}
