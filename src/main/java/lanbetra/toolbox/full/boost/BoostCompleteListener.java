/*
 * Callback with a single method, onComplete, for reporting that a boost run has finished.
 */
package lanbetra.toolbox.full.boost;

public interface BoostCompleteListener {
    void onComplete();
}
