/*
 * Plain result for one cache folder, filled by AppCacheCleaner: folder path, package name, byte
 * total and file paths.
 */
package lanbetra.toolbox.full.command;

import java.util.List;

public class CacheFolderInfo {
  public long size;
  public String path;
  public String name;
  public List<String> files;
  final AppCacheCleaner owner;

  public CacheFolderInfo(AppCacheCleaner cacheCleaner) {
    this.owner = cacheCleaner;
  }
}
