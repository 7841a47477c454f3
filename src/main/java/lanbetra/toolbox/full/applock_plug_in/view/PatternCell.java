/*
 * Holds a fixed row and column, each 0 to 2 as LockPatternView creates them.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

/**
 * One dot of the 3 × 3 pattern grid.
 */
public class PatternCell {

    public final int row;

    public final int column;

    public PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
