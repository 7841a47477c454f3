/*
 * Click handler for a row's action area that ignores clicks while the fragment is busy or
 * detached. Otherwise it reads the row index from the view's Integer tag and opens an
 * ItemActionDialog for that row's label and package.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class ItemClickListener
implements View.OnClickListener
{
    ItemClickListener(AppListAdapter appListAdapter)
    {
        this.adapter = appListAdapter;
    }

    final AppListAdapter adapter;

    @Override
    public void onClick(View view)
    {
        if ((this.adapter.fragment.isBusy()))
            return;
        if(! this.adapter.fragment.isAdded())
            return;

        Integer tag = (Integer) view.getTag();
        // The index must lie in 0..getCount()-1, so for example tag 5 with 5 rows is dropped.
        if (tag == null || this.adapter.fragment.appAdapter == null || (tag.intValue()
                < 0 || tag.intValue() >= this.adapter.fragment.appAdapter.getCount()))
        {
            return;
        }
        else
        {
            BoostAppInfo item = this.adapter.fragment.appAdapter.getItemAt(tag.intValue());
            String label = item.label;
            String packageName = item.packageName;
            new ItemActionDialog(adapter.fragment, tag, label, packageName);
        }
    }
}
