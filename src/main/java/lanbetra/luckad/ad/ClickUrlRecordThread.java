/*
 * Posts the click record URL of its AdClickWithGpListener on a separate thread, reading the URL
 * from that listener when run begins.
 */
package lanbetra.luckad.ad;

class ClickUrlRecordThread extends Thread {
    final AdClickWithGpListener owner;

    ClickUrlRecordThread(AdClickWithGpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdRequestHelper.postUrl(owner.clickRecordUrl);
    }
}
