/*
 * Passes MoPub load results to its MoPubAdManager: a success replaces owner.nativeAd, and a
 * failure is only logged, leaving any earlier ad in place.
 */
package lanbetra.luckad.ad.mopub;

import android.util.Log;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

class MoPubLoadListener implements MoPubNative.MoPubNativeNetworkListener {
    final MoPubAdManager owner;

    MoPubLoadListener(MoPubAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        Log.d(MoPubAdManager.TAG, "onNativeFail: " + errorCode.toString());
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        Log.d(MoPubAdManager.TAG, "onNativeLoad");
        owner.nativeAd = ad;
    }
}
