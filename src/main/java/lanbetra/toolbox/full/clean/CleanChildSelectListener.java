/*
 * Deletes one list item during a clean run and is called for each group and child position. It
 * returns early when cleaning has stopped, the task is cancelled, a position is out of range, or
 * the item is missing or unchecked. For a checked item it picks a command by the group key and
 * hands it the item key. It then posts message 2 with the positions to the AClean handler and adds
 * the item size to the task's cleaned total.
 */
package lanbetra.toolbox.full.clean;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import base.util.ui.listview.ChildCallback;
import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.DataCommand;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;
import lanbetra.toolbox.full.command.LeftoverScanTask;
import lanbetra.toolbox.full.command.ProcessKiller;

class CleanChildSelectListener implements ChildCallback
{
    final CleanTask task;

    CleanChildSelectListener(CleanTask task)
    {
        this.task = task;
    }

    @Override
    public void onChild(int groupPosition, int childPosition)
    {
        if (task.clean.stopped)
        {
            return;
        }

        if (task.isCancelled())
        {
            return;
        }

        // Positions past the current group or child count return early instead of reading outside
        // the lists.
        if (groupPosition >= task.clean.adapter.getGroupCount())
        {
            return;
        }

        if (childPosition >= task.clean.adapter.getListGroup(groupPosition).getChildCount())
        {
            return;
        }

        CleanItem item = (CleanItem) task.clean.adapter.getListChild(groupPosition, childPosition);

        if (item == null)
        {
            return;
        }

        // Unchecked items return here, so they are not deleted, not reported to the handler and
        // not counted in cleanedSize.
        if (!item.isChecked())
        {
            return;
        }

        String tag = task.clean.adapter.getListGroup(groupPosition).getKey();
        if (ProcessKiller.TAG.equals(tag))
        {
            // The item key goes to processCleaner as a one-element list wrapped in an array.
            List<String> packageNames = new ArrayList<String>();
            packageNames.add(item.getKey());
            task.clean.processCleaner.deleteFiles(new List[]{packageNames});
        }
        else if (DataCommand.TAG.equals(tag))
        {
            // The system cache entry deletes nothing by key: it sets the static AClean flag and
            // calls command 0 with an empty array. Other data entries go to command 7.
            if ("key_system_cache".equals(item.getKey()))
            {
                //清理系统缓存
                AClean.setCleanSystemCache(true);
                ((BaseCommand) task.clean.commands.get(0)).deleteFiles(new List[]{});
            }
            else
            {
                List<String> files = new ArrayList<String>();
                files.add(item.getKey());
                ((BaseCommand) task.clean.commands.get(7)).deleteFiles(new List[]{files});
            }
        }
        else if (FolderCommand.TAG.equals(tag))
        {
            // Each remaining tag maps to a fixed index in clean.commands (folder 1, leftover 2,
            // apk 3, file 4, file scan 5), so that list's order must not change.
            List<String> files = new ArrayList<String>();
            files.add(item.getKey());
            ((BaseCommand) task.clean.commands.get(1)).deleteFiles(new List[]{files});
        }
        else if (FileCommand.TAG.equals(tag))
        {
            List<String> files = new ArrayList<String>();
            files.add(item.getKey());
            ((BaseCommand) task.clean.commands.get(4)).deleteFiles(new List[]{files});
        }
        else if (FileScanCommand.TAG.equals(tag))
        {
            List<String> files = new ArrayList<String>();
            files.add(item.getKey());
            ((BaseCommand) task.clean.commands.get(5)).deleteFiles(new List[]{files});
        }
        else if (ApkCommand.TAG.equals(tag))
        {
            List<String> files = new ArrayList<String>();
            files.add(item.getKey());
            ((BaseCommand) task.clean.commands.get(3)).deleteFiles(new List[]{files});
        }
        else if (LeftoverScanTask.TAG.equals(tag))
        {
            List<String> files = new ArrayList<String>();
            files.add(item.getKey());
            ((BaseCommand) task.clean.commands.get(2)).deleteFiles(new List[]{files});
        }

        // This is reached for every checked item, even when the tag matches no branch above; arg1
        // and arg2 let the handler locate the row.
        Message msg = task.clean.handler.obtainMessage(2);
        msg.arg1 = groupPosition;
        msg.arg2 = childPosition;
        task.clean.handler.sendMessage(msg);

        task.cleanedSize += item.size;

        // Process items also lower the AClean processSize, so its remaining total drops by what
        // was just cleaned.
        if (ProcessKiller.TAG.equals(tag))
        {
            task.clean.processSize -= item.size;
        }
    }
}
