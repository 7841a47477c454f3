/*
 * Posts the click record URL held by its AdClickRecordListener on a background thread, read when
 * run begins.
 */
package lanbetra.luckad.ad;

class ClickUrlThread extends Thread {
    final AdClickRecordListener owner;

    ClickUrlThread(AdClickRecordListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdRequestHelper.postUrl(owner.clickRecordUrl);
    }
}
