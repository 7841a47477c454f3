/*
 * Sorts usage items by their last measured CPU usage, so CpuUsageAdapter.sortItems puts the
 * busiest apps first.
 */
package lanbetra.toolbox.full.cooler;

class UsageComparator extends AbstractUsageComparator {

    final CpuUsageAdapter adapter3;

    UsageComparator(CpuUsageAdapter adapter3) {
        super(adapter3);
        this.adapter3 = adapter3;
    }

    @Override
    public float getSortValue(CpuUsageItem item) {
        return item.getUsage();
    }
}
