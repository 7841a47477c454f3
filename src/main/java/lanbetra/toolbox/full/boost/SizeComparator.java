/*
 * ItemComparator that ranks items by memory size, so with the base class's descending order the
 * largest sizes sort first.
 */
package lanbetra.toolbox.full.boost;

class SizeComparator
extends ItemComparator
{
    final AppListAdapter adapter2;

    SizeComparator(AppListAdapter adapter)
    {
        super(adapter);
        this.adapter2 = adapter;
    }

    @Override
    public float sortValue(BoostAppInfo item)
    {
        return (float)item.getMemorySize();
    }
}
