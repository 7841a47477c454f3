/*
 * Callback pair that BoostLoadTask calls: onStart before its background work and onFinish after
 * it.
 */
package lanbetra.toolbox.full.boost;

public interface BoostStateListener {
    void onStart();
    void onFinish();
}
