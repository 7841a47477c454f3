/*
 * Receives one package-stats callback per queried package on behalf of DataCommand. Each package
 * with enough cache becomes a CacheItem, is added to the owner's count and total, and triggers a
 * progress update. Every callback ends with owner.latch.countDown() in the finally block,
 * including early returns and failures, so a waiter on the latch is released once all callbacks
 * have arrived. Items collect in a list that sortItems orders in place.
 */
package lanbetra.toolbox.full.command;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import com.topcleaner.booster.R;

import base.util.Logger;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.clean.CacheItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 用于接收缓存大小扫描结果,根据接收到的 PackageStats 结果,生成对应包名的缓存项
class CacheStatsObserver extends IPackageStatsObserver.Stub {
  final DataCommand owner;
  private List<CacheItem> items = new ArrayList<CacheItem>();

  public CacheStatsObserver(DataCommand dataCommand) {
    this.owner = dataCommand;
  }

  public List<CacheItem> getItems() {
    return items;
  }

  /**
   * Returns this so that sorting and getItems can be chained.
   */
  public CacheStatsObserver sortItems() {
    Collections.sort(items, new CacheItemComparator(this));
    return this;
  }

  /**
   * 当某一个包的缓存扫描完毕时回调
   * 
   * @param stats
   *          PackageStats
   * @param succeeded
   *          boolean
   */
  @Override
  public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
    try {
      // A cancelled run still counts the latch down through the finally block.
      if (owner.isCancelled()) {
        return;
      }
      // 获取包名管理器
      PackageManager pkgMananger = owner.getContext().getPackageManager();
      // 获取包信息
      PackageInfo pkgInfo = pkgMananger.getPackageInfo(stats.packageName, 0);
      // 根据包信息获取 ApplicationInfo 对象
      ApplicationInfo appInfo = pkgInfo.applicationInfo;
      // 在返回结果中获取包名称
      String pkgName = stats.packageName;
      // 忽略清理自身数据
      if (AClean.skipOwnPackage()) {
        if (TextUtils.equals(owner.getContext().getPackageName(),
            pkgName))
          return;
      }
      if (TextUtils.equals("com.gameloft.android.ANMP.GloftM5HM", pkgName)) {
        return;
      }
      // 根据包名称获取指定的包标题文字
      String label = appInfo.loadLabel(pkgMananger).toString();
      long cacheSize = 0;
      try {
        // 获取这个包的缓存大小，读取失败时保留已累加的部分
        long size = stats.cacheSize;
        cacheSize += size;
        long eSize = stats.externalCacheSize;
        cacheSize += eSize;
      } catch (Throwable ignored) {
      }
      // 小于 30KB 的缓存直接跳过
      if (cacheSize >= 30720L) {
        owner.itemCount++;
        owner.totalSize = (owner.totalSize + cacheSize);
        String cacheDir = "package://" + pkgName;
        CacheItem item = new CacheItem(pkgName, label, cacheSize);
        item.path =cacheDir;

        items.add(item);

        CommandEvent event = new CommandEvent(owner, owner);
        event.setMessage(owner.getContext().getString(R.string.ke));
        // Progress counts the callbacks already finished. With packageCount 40 and the latch at
        // 30, this shows 10, because this callback counts down only afterwards.
        event.setProgress((int) (owner.packageCount - owner.latch.getCount()));
        event.setMax(owner.packageCount);
        if (owner.getListener() != null)
          owner.getListener().onUpdate(event);
      }
    } catch (Exception e) {
      Logger.error(DataCommand.TAG, e);
    } finally {
      owner.latch.countDown();
    }
  }
}
