package lanbetra.toolbox.full.boost;

/**
 * Called by DelayedLoadTask before its half-second wait and after the memory stats are reloaded.
 */
public interface BoostLoadListener {
    void onLoading();
    void onLoaded();
}
