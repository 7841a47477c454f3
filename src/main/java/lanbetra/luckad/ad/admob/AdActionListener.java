/*
 * Declares three no-argument callbacks for an ad being shown, clicked or closed.
 */
package lanbetra.luckad.ad.admob;

public interface AdActionListener {
    void onShow();
    void onClick();
    void onClose();
}
