/*
 * Declares a single no-argument callback, onFinish, for callers to implement.
 */
package lanbetra.luckad.ad.admob;

public interface AdCallback2 {
    void onFinish();
}
