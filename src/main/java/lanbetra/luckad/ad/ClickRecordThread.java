/*
 * Posts one click record URL through AdRequestHelper on its own thread, so the click handler
 * returns without waiting for the network.
 */
package lanbetra.luckad.ad;

class ClickRecordThread extends Thread {
    final AdListClickListener owner;
    final String url;

    ClickRecordThread(AdListClickListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        AdRequestHelper.postUrl(url);
    }
}
