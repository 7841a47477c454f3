/*
 * Base comparator for BoostAppInfo that orders by the float from sortValue in descending order,
 * and falls back to comparing labels with the default-locale Collator when the values are equal.
 */
package lanbetra.toolbox.full.boost;

import java.text.Collator;
import java.util.Comparator;

abstract class ItemComparator implements Comparator
{
    final AppListAdapter adapter;
    ItemComparator(AppListAdapter appListAdapter) {
        this.adapter = appListAdapter;
    }

    public abstract float sortValue(BoostAppInfo item);

    public final int compareItems(BoostAppInfo item1, BoostAppInfo item2)
    {
        float order1 = this.sortValue(item1);
        float order2 = this.sortValue(item2);
        int i;
        // The reversed sign puts the largest first: values 80 and 30 return -1, which places the
        // 80 item earlier.
        if (order1 < order2)
        {
            i = 1;
        }
        else if (order1 > order2)
        {
            i = -1;
        }
        else
        {
            String label1 = item1.getLabel();
            String label2 = item2.getLabel();
            // A null label on either side makes the pair compare equal rather than throwing.
            if (label1 != null && label2 != null)
            {
                i = Collator.getInstance().compare(label1, label2);
            }
            else
            {
                i = 0;
            }
        }
        return i;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return this.compareItems((BoostAppInfo)lhs, (BoostAppInfo)rhs);
    }
}
