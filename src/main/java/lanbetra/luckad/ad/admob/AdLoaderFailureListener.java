/*
 * Handles AdLoader events for AdmobExitAdLoader. A load failure marks the owner paused and not
 * loaded. A click that leaves the app calls onFinish on the owner's listener, and any exception
 * that call throws is swallowed and printed.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdLoaderFailureListener extends AdListener {

    final AdmobExitAdLoader owner;

    AdLoaderFailureListener(AdmobExitAdLoader owner)
    {
        this.owner = owner;
    }
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Log.i("LuckAdNew", "AdmobAdvancedAd::Failed to load native ad-" + errorCode);
        owner.paused = true;
        owner.loaded = false;
    }

    @Override
    public void onAdLeftApplication()
    {
        super.onAdLeftApplication();
        try
        {
            if (owner.getListener() != null)
            {
                owner.getListener().onFinish();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
