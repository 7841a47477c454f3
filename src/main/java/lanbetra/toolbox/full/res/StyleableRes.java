/*
 * Copies the multlang styleable out of R for shared code.
 */
package lanbetra.toolbox.full.res;

import lanbetra.toolbox.full.R;

/**
 * The app's styleable attributes under the names the shared code uses.
 */
public final class StyleableRes {
    /**
     * The array of attribute ids passed to obtainStyledAttributes.
     */
    public static final int[] multlang = R.styleable.multlang;
    /**
     * Index of the text attribute within that array, used with the returned TypedArray.
     */
    public static final int multlang_text = R.styleable.multlang_multlang_text;

    private StyleableRes() {
    }
}
