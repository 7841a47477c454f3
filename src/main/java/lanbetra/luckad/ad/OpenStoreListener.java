/*
 * On click, opens the store details page of one fixed package id through the manager instance that
 * getInstance returns for the stored context.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.view.View;

class OpenStoreListener implements View.OnClickListener {
    final LuckAdManager owner;
    final Context context;

    OpenStoreListener(LuckAdManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LuckAdManager.getInstance(context).openUrl("https://play.google.com/store/apps/details?id="+"com.example.memorybooster.lite");

    }
}
