/*
 * Supplies a color for each position by cycling through a set array, wrapping the index with
 * modulo; the array must be set and non-empty before use.
 */
package base.android.view;

class ColorArrayProvider implements ColorProvider {
    private int[] mColors;

    @Override
    public final int getColor(int position) {
        return mColors[position % mColors.length];
    }

    void setColors(int... colors) {
        mColors = colors;
    }
}
