/*
 * Finds cache folders of installed apps under the shared Android/data directory and reports each
 * non-empty one to the listener as a CacheFolderInfo. run walks every package directory, while
 * processPaths checks only the paths it is given. Both resolve a package name from the path and
 * require that package to be installed. They then reuse the single FileScanner with a fresh
 * FileSizeCollector for each folder, and cancelling forwards the flag to that scanner. deleteFiles
 * either recycles or deletes paths, depending on a preference read once when the command is built.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.text.TextUtils;

import com.topcleaner.booster.R;

import base.util.AppPrefs;
import base.util.AppUtil;
import base.util.FileUtil;
import base.util.storage.StoragePaths;
import lanbetra.toolbox.full.recycle.RecycleManager;
import lanbetra.toolbox.full.filescan.FileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppCacheCleaner extends BaseCommand {
  public static final String TAG = AppCacheCleaner.class.getSimpleName();
  public static final String ANDROID_DATA_DIR = StoragePaths.SDCARD_ROOT + "/Android/data";
  private int count = 0;
  private int limit = 3000;
  private FileScanner scanner;
  private boolean recycleMode = true;

  public AppCacheCleaner(Context context) {
    super(context);
    scanner = new FileScanner(getContext());
    String key = context.getString(R.string.o4);

    // Read once here with a default of true, so changing the preference later does not affect a
    // cleaner that already exists.
    recycleMode = AppPrefs.getBoolean(getContext(), key, true);
  }

  /**
   * Applies the same checks and reporting as one iteration of run, but to an arbitrary path. A
   * path outside ANDROID_DATA_DIR still yields its first segment as the package name: /x/y gives
   * x, and that path is then dropped unless a package named x is installed.
   */
  private void scanPath(String filePath) {
    File file = new File(filePath);
    if (!file.exists() || !file.canRead())
      return;

    String cachePath = file.getAbsolutePath();
    String packageName = extractPackageName(cachePath);

    if (packageName == null)
      return;

    if (!AppUtil.isPackageInstalled(getContext(), packageName))
      return;

    if (!cachePath.contains(packageName))
      return;

    FileSizeCollector collector = new FileSizeCollector(this);
    scanner.setVisitor(collector);
    scanner.scan(cachePath);
    if (collector.getPaths().size() > 0) {
      CacheFolderInfo cacheFolder = new CacheFolderInfo(this);
      cacheFolder.path = cachePath;
      cacheFolder.name = packageName;
      cacheFolder.size = collector.getTotalSize();
      cacheFolder.files = collector.getPaths();
      if (getListener() != null) {
        CommandEvent event = new CommandEvent(this, this);
        event.setData(cacheFolder);
        event.setMessage(cachePath);
        getListener().onUpdate(event);
      }
    }
  }

  /**
   * Strips ANDROID_DATA_DIR and takes the first remaining segment. For example,
   * <root>/Android/data/com.example.app/cache becomes /com.example.app/cache, which splits to ["",
   * "com.example.app", "cache"] and returns com.example.app. Returns null for empty input, or when
   * no segment follows the prefix, as with ANDROID_DATA_DIR itself.
   */
  private String extractPackageName(String cachePath) {
    String packageName = null;

    if (TextUtils.isEmpty(cachePath))
      return null;

    cachePath = cachePath.replace(ANDROID_DATA_DIR, "");
    String[] paths = cachePath.split("/");
    if (paths.length > 1) {
      packageName = paths[1];
    }

    return packageName;
  }

  @Override
  public void run() {
    File file = new File(ANDROID_DATA_DIR);
    if (!file.canRead())
      return;

    File[] subFiles = file.listFiles();
    if (subFiles == null)
      return;

    for (int i = 0; !isCancelled() && i < subFiles.length; i++) {
      File pfile = subFiles[i];
      if (pfile.isFile())
        continue;

      String cachePath = pfile.getAbsolutePath() + "/cache";
      if (!new File(cachePath).exists())
        continue;

      String packageName = extractPackageName(cachePath);

      if (packageName == null)
        continue;

      if (!AppUtil.isPackageInstalled(getContext(), packageName))
        continue;

      if (!cachePath.contains(packageName))
        continue;

      // A new collector for each folder keeps each folder's file list and byte total separate, so
      // nothing carries over from the previous package.
      FileSizeCollector collector = new FileSizeCollector(this);
      scanner.setVisitor(collector);
      scanner.scan(cachePath);
      if (collector.getPaths().size() > 0) {
        CacheFolderInfo cacheFolder = new CacheFolderInfo(this);
        cacheFolder.path = cachePath;
        cacheFolder.name = packageName;
        cacheFolder.size = collector.getTotalSize();
        cacheFolder.files = collector.getPaths();
        if (getListener() != null) {
          CommandEvent event = new CommandEvent(this, this);
          event.setData(cacheFolder);
          event.setMessage(cachePath);
          getListener().onUpdate(event);
        }
      }
    }

    // This final signal is skipped when the walk was cancelled, so a cancelled scan ends without
    // it.
    if (getListener() != null && !isCancelled()) {
      getListener().onStart(getContext(), this, -1, -1);
    }
  }

  @Override
  public void processPaths(ArrayList<String> paths) {
    if (paths == null || paths.size() == 0)
      return;

    for (int i = 0, count = paths.size(); i < count; i++) {
      scanPath(paths.get(i));
    }
  }

  @Override
  public void setCancelled(boolean cancelled) {
    super.setCancelled(cancelled);
    if (isCancelled()) {
      if (scanner != null) {
        scanner.setCancelled(true);
      }
    }
  }

  @Override
  public void deleteFiles(List... params) {
    // Only the first list is read, and each of its elements is cast to a String path.
    if (params.length > 0) {
      for (int i = 0; i < params[0].size(); i++) {
        String path = (String) params[0].get(i);
        if (recycleMode) {
          RecycleManager.recycleFile(path);
        } else {
          FileUtil.deleteFileOrDirByPath(path);
        }
      }
    }
  }
}
