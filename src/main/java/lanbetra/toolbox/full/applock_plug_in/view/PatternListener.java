/*
 * Callbacks for drawing a pattern: its start, its clearing, each added cell and the finished list
 * of cells.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import java.util.List;

public interface PatternListener {
  public void onPatternStart();

  public void onPatternCleared();

  public void onPatternCellAdded(List<PatternCell> list);

  public void onPatternDetected(List<PatternCell> list);
}
