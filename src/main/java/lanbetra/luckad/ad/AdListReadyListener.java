/*
 * Declares one no-argument callback, onAdListReady, for implementers to receive.
 */
package lanbetra.luckad.ad;

public interface AdListReadyListener {
    void onAdListReady();
}
