/*
 * Runs manager.preloadAd for one fixed index on whichever thread executes it, printing and
 * swallowing any exception instead of letting it escape.
 */
package lanbetra.luckad.ad;

public class AdPreloadRunnable implements Runnable {

    private int index;
    private final LuckAdManager manager;

    public AdPreloadRunnable(LuckAdManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            manager.preloadAd(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
