/*
 * Requests the given URL on its own thread through AdRequestHelper.fetchUrlContent, discarding the
 * returned content.
 */
package lanbetra.luckad.ad;

class UrlFetchSecondThread extends Thread {

    private final LuckAdManager manager;
    private final String url;

    UrlFetchSecondThread(LuckAdManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public final void run() {
        AdRequestHelper.fetchUrlContent(url);
    }
}
