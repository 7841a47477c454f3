/*
 * Drives a rotating list of ads from one view. Each click sends onShow to the action listener,
 * moves the shared currentIndex through nextIndex and takes the ad at that slot. An ad with status
 * "succeed" gets its impression URL sent while it is not marked impressed, its click record URL
 * posted, a record post when gpEnabled is on and the country is US, and then its track URL opened.
 * A "fail" ad, or a missing list or ad, asks the manager to load the next ad. currentIndex is
 * static on LuckAdManager, so every instance of this listener shares and advances the same
 * position.
 */
package lanbetra.luckad.ad;

import android.content.pm.PackageManager;
import android.view.View;

class AdListClickListener implements View.OnClickListener {
    final LuckAdManager owner;

    AdListClickListener(LuckAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.getActionListener() != null)
            owner.getActionListener().onShow(view);
        if (owner.getAdList() != null) {
            LuckAdManager.log("count-->", owner.getAdList().size() + "");
            LuckAdManager.log("g-new-1->", LuckAdManager.currentIndex + "");
            LuckAdManager.currentIndex = owner.nextIndex(LuckAdManager.currentIndex);
            LuckAdManager.log("g-new-2->", LuckAdManager.currentIndex + "");
            AdItem ad = null;
            try {
                // An index outside the list throws here and leaves ad null, which falls through to
                // loadNextAd below.
                ad = owner.getAdList().get(LuckAdManager.currentIndex);
            } catch (Exception e) {
                LuckAdManager.log("adlist is null-g-new-2->", "adlist is null");
            }
            if (ad != null && ad.getStatus().equals("succeed")) {

                //判断impression是否发送
                if (!owner.getAdList().get(LuckAdManager.currentIndex).isImpressed()) {
                    //not send yet!
                    try {
                        // The impression is sent only while isImpressed is false; this listener
                        // reads that flag but does not change it.
                        String impressionUrl = ad.getImpressionUrl();
                        new ImpressionUrlThread(AdListClickListener.this, impressionUrl).start();

                        LuckAdManager.log(LuckAdManager.TAG, "ImpressionUrl::send to server now!");
                    } catch (Exception e) {
                        LuckAdManager.log(LuckAdManager.TAG, "POP-new-failed record!");
                        LuckAdManager.recordOk = false;
                        LuckAdManager.logException(e);
                    }
                }

                String clickUrl = ad.getClickRecordUrl();

                //有可能没有clickrecordurl
                if (clickUrl != null && !clickUrl.equals("")) {
                    // The post runs on a background thread; the log below records only that the
                    // thread was started.
                    try {
                        new ClickRecordThread(AdListClickListener.this, clickUrl).start();

                        LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url succeeded!");
                    } catch (Exception e) {
                        LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url failed!");
                        LuckAdManager.logException(e);
                    }
                }

                //判断gp是否有，并发送
                if (LuckAdManager.gpEnabled && LuckAdManager.countryCode.toUpperCase().equals("US")) {
                    try {
                        LuckAdManager.log(LuckAdManager.TAG, "submit post click and go to the GP!");
                        String versionName = "";
                        try {
                            versionName = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            LuckAdManager.logException(e);
                        }
                        // Ad fields are read here on the click thread and handed to the record
                        // thread as plain strings.
                        String adPackage = ad.getAdPackage();
                        String price = ad.getPrice();
                        String adType = ad.getAdType();
                        String title = ad.getTitle();
                        new GpRecordWithAppThread(AdListClickListener.this, versionName, adPackage, price, adType, title).start();

                        LuckAdManager.log(LuckAdManager.TAG, "post click to GP finished!");
                    } catch (Exception e) {
                        LuckAdManager.log(LuckAdManager.TAG, "post click to GP-failed record!");
                        LuckAdManager.recordOk = false;
                        LuckAdManager.logException(e);
                    }
                }


                //不论有无gp都要执行下一步
                LuckAdManager.currentIndex++;
                // After the step the index moves one past the shown ad and wraps at the end: with
                // 3 ads, index 2 becomes 3 and is reset to 0, so the next click passes 0 to
                // nextIndex.
                if (LuckAdManager.currentIndex >= owner.getAdList().size())
                    LuckAdManager.currentIndex = 0;
                try {
                    // A failure to open the track URL clears recordOk; the impression, click and
                    // record posts already started go on regardless.
                    owner.openUrl(ad.getTrackUrl());
                } catch (Exception e) {
                    LuckAdManager.log(LuckAdManager.TAG, "G-failed track!");
                    LuckAdManager.recordOk = false;
                    LuckAdManager.logException(e);
                }

                LuckAdManager.log(LuckAdManager.TAG, "G-finished step track!");
            } else if (ad != null && ad.getStatus().equals("fail")) {
                // For a failed ad the manager is asked for another ad, and the index still moves
                // on with the same wrap as above, so the next click starts from the following
                // slot.
                owner.loadNextAd();
                //将索引加1
                LuckAdManager.currentIndex++;
                if (LuckAdManager.currentIndex >= owner.getAdList().size())
                    LuckAdManager.currentIndex = 0;
            } else {
                // Also reached when the status is neither "succeed" nor "fail"; the index is not
                // moved in that case.
                owner.loadNextAd();
            }
        } else {
            // Reached when the manager has no ad list.
            owner.loadNextAd();
        }
    }
}
