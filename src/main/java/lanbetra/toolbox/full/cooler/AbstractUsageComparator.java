/*
 * Orders CPU usage items for sorting. Subclasses supply a float sort value, and compareItems puts
 * higher values first. Ties are broken by locale-aware label order through Collator, and a pair
 * counts as equal when either label is null.
 */
package lanbetra.toolbox.full.cooler;

import java.text.Collator;
import java.util.Comparator;

abstract class AbstractUsageComparator implements Comparator<CpuUsageItem> {

    final CpuUsageAdapter adapter;

    AbstractUsageComparator(CpuUsageAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract float getSortValue(CpuUsageItem item);

    // higher values first, equal values by label
    public final int compareItems(CpuUsageItem a, CpuUsageItem b) {
        final float as = getSortValue(a);
        final float bs = getSortValue(b);
        int ret;
        // With values 40 and 12, as < bs is false and as > bs is true, so ret is -1 and the 40
        // item sorts ahead.
        if (as < bs) {
            ret = 1;
        } else if (as > bs) {
            ret = -1;
        } else {
            String al = a.getLabel();
            String bl = b.getLabel();
            if (al == null || bl == null) {
                ret = 0;
            } else {
                ret = Collator.getInstance().compare(al, bl);
            }
        }
        return ret;
    }

    @Override
    public int compare(CpuUsageItem first, CpuUsageItem second) {
        return compareItems(first, second);
    }

}
