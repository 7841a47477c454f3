/*
 * Declares three argument-less callbacks: onLoaded, onFailed and onClosed.
 */
package lanbetra.luckad.ad.admob;

public interface AdCallback {
    void onLoaded();
    void onFailed();
    void onClosed();
}
