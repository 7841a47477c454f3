/*
 * List adapter that backs the boost screen's rows with a list of BoostAppInfo stored by reference,
 * so add, removeAt, clear, toggleItem and sortItems change the caller's list, and each of them
 * then calls notifyDataSetChanged. getView reuses row views through a ViewHolder tag. It sends
 * taps on each row's action area to one shared ItemClickListener, which reads the row position
 * from the area's tag. countChecked and totalSize walk the checked items to give the size of the
 * selection and its summed memory.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

import base.util.DensityUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class AppListAdapter
extends BaseAdapter
{
    public AppListAdapter(BoostFragment fragment, Context context, List arrayList)
    {
        this.fragment = fragment;
        // One listener serves every row, and it finds the row from the position tag set in
        // getView.
        this.clickListener = new ItemClickListener(this);
        this.items = arrayList;
    }

    final BoostFragment fragment;
    private View.OnClickListener clickListener;

    private void applyTheme(ViewHolder holder)
    {
        // Theme lookups may throw, and any failure is swallowed, so the row keeps whatever part of
        // the theme was applied before it.
        try
        {
            DensityUtil.setBackground((View)holder.container, ThemeLoader.getInstance().getDrawable(R.drawable.b6));
            holder.title.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
            holder.checkBox.setButtonDrawable(ThemeLoader.getInstance().getDrawable(R.drawable.ar));
        }
        catch (Throwable throwable)
        {
        }
    }

    public BoostAppInfo getItemAt(int n)
    {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1, so callers such
        // as ItemClickListener check the range first.
        return this.items.get(n);
    }

    private List<BoostAppInfo> items;

    public void clear()
    {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int n)
    {
        return this.getItemAt(n);
    }

    @Override
    public long getItemId(int n)
    {
        // The position doubles as the id, so ids shift when rows are removed or re-sorted.
        return (long)n;
    }

    public void add(BoostAppInfo item)
    {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    int countChecked()
    {
        // Counts the items whose isChecked() is true, which gives 0 for an empty list.
        int n = 0;
        Iterator iterator = this.items.iterator();
        for (; iterator.hasNext(); )
        {
            BoostAppInfo item=(BoostAppInfo)iterator.next();
            if (!item.isChecked())
                continue;
            ++n;
        }
        return  n;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        // A row view is built only when none is passed in to recycle, and its child views are
        // looked up once and kept in the tag.
        if (view == null)
        {
            view = BoostFragment.access$1200(fragment, R.layout.b2);
            holder = new ViewHolder(fragment);
            holder.container = (LinearLayout)view.findViewById(R.id.hv);
            holder.icon = (ImageView)view.findViewById(R.id.hn);
            holder.title = (TextView)view.findViewById(R.id.ho);
            holder.checkBox = (CheckBox)view.findViewById(R.id.gh);
            holder.actionArea = (LinearLayout)view.findViewById(R.id.hw);
            view.setTag((Object)holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        BoostAppInfo item = this.getItemAt(n);
        // Any code that also synchronizes on this item is kept out while the row reads its label
        // and checked flag.
        synchronized (item) {
            this.applyTheme(holder);
            holder.title.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
            this.fragment.loadIcon(holder.icon, item.packageUri, DensityUtil.getIconSize());
            holder.title.setText(item.getLabel());
            holder.checkBox.setChecked(item.isChecked());
            // The position tag is what ItemClickListener reads, and it is rewritten on every bind
            // because a recycled view may have shown another row.
            holder.actionArea.setTag(Integer.valueOf(n));
            holder.actionArea.setOnClickListener(clickListener);
        }
        return view;
    }

    public void removeAt(int n)
    {
        try
        {
            // An out-of-range index is swallowed, which leaves the list unchanged and skips the
            // notify.
            this.items.remove(n);
            this.notifyDataSetChanged();
        }
        catch (Throwable throwable)
        {
        }
    }

    public void sortItems()
    {
        // With SizeComparator the largest memory size comes first, and ties are ordered by label
        // using the default locale's collation.
        Collections.sort(this.items, new SizeComparator(this));
        this.notifyDataSetChanged();
    }

    public void toggleItem(int n)
    {
        this.getItemAt(n).toggleChecked();
        this.notifyDataSetChanged();
    }

    long totalSize()
    {
        // Sums getMemorySize() over checked items only, so checked sizes 30 and 50 with an
        // unchecked 20 give 80, and an empty list gives 0.
        long n = 0L;
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext())
        {
            BoostAppInfo item = (BoostAppInfo)iterator.next();
            if (item.isChecked())
                n += item.getMemorySize();
        }
        return n;
    }
}
