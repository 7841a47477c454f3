/*
 * Comparator used by CacheStatsObserver.sortItems; Long.compare with its arguments swapped puts
 * larger caches first.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.clean.CacheItem;

import java.text.Collator;
import java.util.Comparator;

class CacheItemComparator implements Comparator<CacheItem> {
  final CacheStatsObserver owner;

  CacheItemComparator(CacheStatsObserver cacheStatsObserver) {
    this.owner = cacheStatsObserver;
  }

  // 按缓存大小降序排列，大小相同时按名称排序
  @Override
  public int compare(CacheItem cacheItem, CacheItem another) {
    int btn = Long.compare(another.size, cacheItem.size);
    // Collator uses the default locale, so items of equal size are ordered by locale-aware label
    // comparison.
    int dir = Collator.getInstance().compare(cacheItem.label, another.label);
    return btn==0 ? dir : btn;
  }

}
