/*
 * Posts one URL through AdRequestHelper on a new thread, so the caller is not held up by the
 * request.
 */
package lanbetra.luckad.ad;

class UrlOpenThread extends Thread {
        final LuckAdManager owner;
        final String url;

        UrlOpenThread(LuckAdManager owner, String url) {
            this.owner = owner;
            this.url = url;
        }

        @Override
        public void run() {
            AdRequestHelper.postUrl(url);
        }
    }
