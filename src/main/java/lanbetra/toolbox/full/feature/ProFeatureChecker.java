/*
 * Reads the purchase flag from AppPrefs for the given context.
 */
package lanbetra.toolbox.full.feature;

import android.content.Context;

import base.util.AppPrefs;

/**
 * Whether the user bought the pro version.
 */
public final class ProFeatureChecker {

    private final Context context;

    private ProFeatureChecker(Context context) {
        this.context = context;
    }

    public static ProFeatureChecker getInstance(Context context) {
        // Every call builds a new checker, and isPurchased reads the preference each time.
        return new ProFeatureChecker(context);
    }

    public boolean isPurchased() {
        return AppPrefs.isPro(context);
    }
}
