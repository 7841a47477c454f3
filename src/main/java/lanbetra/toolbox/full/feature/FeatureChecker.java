/*
 * Answers the unlock question by asking ProFeatureChecker, so unlocked means purchased.
 */
package lanbetra.toolbox.full.feature;

import android.content.Context;

/**
 * Whether the pro features are unlocked, which buying the pro version does.
 */
public final class FeatureChecker {

    private final Context context;

    private FeatureChecker(Context context) {
        this.context = context;
    }

    public static FeatureChecker getInstance(Context context) {
        // Builds a new object on each call. Nothing is cached, so each check reads the current
        // state.
        return new FeatureChecker(context);
    }

    public boolean isUnlocked() {
        return ProFeatureChecker.getInstance(context).isPurchased();
    }
}
