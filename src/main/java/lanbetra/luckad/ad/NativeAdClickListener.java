/*
 * Single callback that both Facebook ad managers invoke from onAdClicked, passing the clicked ad.
 */
package lanbetra.luckad.ad;

import com.facebook.ads.Ad;

public interface NativeAdClickListener {
    public void onNativeAdClicked(Ad ad);
}
