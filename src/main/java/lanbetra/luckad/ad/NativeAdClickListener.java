package lanbetra.luckad.ad;

import com.facebook.ads.a_2;

/**
 * Called from the managers' onAdClicked. Exceptions thrown here are caught and printed there.
 */
public interface NativeAdClickListener {
    public void onNativeAdClicked(a_2 ad);
}
