/*
 * Holds one final UnlockBoostWindow reference, set at construction.
 */
package lanbetra.toolbox.full.boost;

/**
 * Hands the unlock-boost window to its close button.
 */
class AdCloseHolder {
    final UnlockBoostWindow window;

    AdCloseHolder(UnlockBoostWindow window) {
        this.window = window;
    }
}
