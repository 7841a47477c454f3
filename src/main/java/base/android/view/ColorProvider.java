/*
 * Single-method lookup from a tab position to a packed colour int.
 */
package base.android.view;

/**
 * Gives the indicator colour of the tab at a position.
 */
interface ColorProvider {
    int getColor(int position);
}
