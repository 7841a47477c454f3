/*
 * FileVisitor that records the absolute path of each regular file reported and adds its length to
 * a running total; nulls and directories are ignored. AppCacheCleaner makes one for each folder,
 * so both the list and the total start empty.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.filescan.FileVisitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FileSizeCollector implements FileVisitor {
  private List<String> paths;
  private long totalSize;
  private boolean done;
  final AppCacheCleaner owner;

  public FileSizeCollector(AppCacheCleaner cacheCleaner) {
    this.owner = cacheCleaner;
    done = false;
    paths = new ArrayList<String>();
  }

  public List<String> getPaths() {
    return paths;
  }

  @Override
  public void onFileFound(File file) {
    if (file != null && file.isFile()) {
      paths.add(file.getAbsolutePath());
      totalSize += file.length();
    }
  }

  public long getTotalSize() {
    return totalSize;
  }
}
