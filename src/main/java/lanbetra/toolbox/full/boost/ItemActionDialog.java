/*
 * Per-row action menu that shows a MaterialDialog, titled with the app's label and offering four
 * choices, as soon as it is constructed. onSelection then acts on the chosen index for the stored
 * package and row position. Index 0 passes the row to BoostFragment.access$900. Index 1 starts an
 * uninstall and registers a PackageRemovedReceiver that posts the row's removal once the broadcast
 * arrives. Index 2 launches the app, and index 3 passes the package to boostCommand.deleteFiles
 * and posts message 2 for the row. Each choice logs an analytics event.
 */
package lanbetra.toolbox.full.boost;

import android.content.IntentFilter;
import android.os.Message;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import app.analytics.EventTracker;
import base.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

class ItemActionDialog
implements MaterialDialog.ListCallback
{
    private final int ignoreIndex = 0;
    private final int uninstallIndex = 1;
    private final int openIndex = 2;
    private final int boostIndex = 3;
    private int position;
    private String packageName;
    private String label;

    ItemActionDialog(BoostFragment fragment, int i, String label, String packageName)
    {
        this.fragment = fragment;
        this.position = i;
        this.packageName = packageName;
        this.label = label;
        // This order fixes the which index: gi is 0, l2 is 1, fh is 2 and gh is 3, matching the
        // literal cases in onSelection.
        String[] items = new String[]{fragment.getString(R.string.gi),
                fragment.getString(R.string.l2),
                fragment.getString(R.string.fh),
                fragment.getString(R.string.gh)};
        MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getActivity());
        builder.title(label);
        builder.items(items);
        builder.itemsCallback(this);
        // The dialog is shown as a side effect of construction, so callers need not keep the
        // object.
        builder.show();
    }

    final BoostFragment fragment;


    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
    {
        switch (which)
        {
            case 3:
            {
                    List<String> appList = new ArrayList();
                    appList.add(packageName);
                    // Wraps the single package in a one-element array of lists, the shape
                    // deleteFiles takes.
                    fragment.boostCommand.deleteFiles(new List[]{appList});
                    Message message = fragment.handler.obtainMessage(2);
                    message.arg1 = position;
                    // Unlike the other removal posts, this one also carries the package name in
                    // obj.
                    message.obj = packageName;
                    fragment.handler.sendMessage(message);
                    fragment.updateMemoryInfo();
                EventTracker.logEvent(fragment.getContext(), "V1_Boost_Dialog_Boost");
                break;
            }
            case 2:
            {
                AppUtil.launchApp(fragment.getContext(), packageName);
                EventTracker.logEvent(fragment.getContext(), "V1_Boost_Dialog_Open");
                break;
            }
            case 1:
            {
                AppUtil.uninstallApp(fragment.getContext(), packageName);
                // Listens for every package removal, and PackageRemovedReceiver filters for this
                // package and unregisters itself on a match.
                IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                PackageRemovedReceiver receiver = new PackageRemovedReceiver(fragment, position, packageName);
                fragment.getContext().registerReceiver(receiver, intentFilter);
                EventTracker.logEvent(fragment.getContext(), "V1_Boost_Dialog_Uninstall");
                break;
            }
            case 0:
            {
                    BoostFragment.access$900(fragment, position, this.label, packageName);
                EventTracker.logEvent(fragment.getContext(), "V1_Boost_Dialog_AddtoIgnorelist");
                break;
            }
            default:
                break;
        }
    }
}
