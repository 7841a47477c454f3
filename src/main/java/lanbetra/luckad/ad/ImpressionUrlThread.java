/*
 * Posts an ad's impression URL through AdRequestHelper on its own thread, away from the click
 * handler's thread.
 */
package lanbetra.luckad.ad;

class ImpressionUrlThread extends Thread {
    final AdListClickListener owner;
    final String url;

    ImpressionUrlThread(AdListClickListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        AdRequestHelper.postUrl(url);
    }
}
