/*
 * Posts the click record URL of its ClickTrackListener on a separate thread, reading that URL from
 * the listener when run starts.
 */
package lanbetra.luckad.ad;

class ClickRecordUrlThread extends Thread {
    final ClickTrackListener owner;

    ClickRecordUrlThread(ClickTrackListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdRequestHelper.postUrl(owner.clickRecordUrl);
    }
}
