/*
 * Three no-argument callbacks; in the shown code only onSoloAdClicked is called, by
 * MobPowerNativeListener.
 */
package lanbetra.luckad.ad.mobpower;

public interface SoloAdListener {
    void onSoloAdClicked();

    void onSoloAdShown();
    void onSoloAdClosed();
}
