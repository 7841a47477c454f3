/*
 * Implements c for one MobPowerAdLoader and updates that class's static loaded, failed, currentAd
 * and adCache fields directly. Only a(a_2) uses owner, to forward to the owner's SoloAdListener.
 */
package lanbetra.luckad.ad.mobpower;

import android.util.Log;

import com.mobpower.c.a_2;
import com.mobpower.c.b_2;
import com.mobpower.c.c;

import java.util.List;

class MobPowerNativeListener implements c {
    final MobPowerAdLoader owner;

    MobPowerNativeListener(MobPowerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Log.i(MobPowerAdLoader.TAG, "onAdfilled!!!");
    }

    @Override
    public void a(a_2 ad) {
        Log.i(MobPowerAdLoader.TAG, "onAdClicked:"+ad.t());
        Log.i(MobPowerAdLoader.TAG, "native onAdClicked");
        try {
            if (owner.getListener() != null) {
                Log.i(MobPowerAdLoader.TAG, MobPowerAdLoader.TAG + "::Solo ad clicked!!!");
                // Forwards only when a listener has been set; any exception it throws is caught
                // and logged here.
                owner.getListener().onSoloAdClicked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2 error) {
        Log.i(MobPowerAdLoader.TAG, "native onAdError :" + error.a() + "--" + error.b());
        // adCache and currentAd are left as they were.
        MobPowerAdLoader.failed = true;
        MobPowerAdLoader.loaded = false;
    }

    @Override
    public void a(List<a_2> list) {
        Log.i(MobPowerAdLoader.TAG, "adLoaded size:" + list.size());
        if (list != null && list.size() >= 0) {
            Log.d(MobPowerAdLoader.TAG, "onAdLoaded native");
            // An empty list changes no state. Each element is appended with no check against
            // adLimit, and currentAd ends as the last one: 9 cached entries plus 3 received gives
            // 12, and currentAd is the third received.
            if (list != null && list.size() > 0) {
                MobPowerAdLoader.failed = false;
                MobPowerAdLoader.loaded = true;
                for (int i = 0; i < list.size(); i++) {
                    a_2 ma = list.get(i);
                    MobPowerAdLoader.currentAd = ma;
                    try {
                        MobPowerAdLoader.adCache.add(ma);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void b(a_2 ad) {
        Log.i(MobPowerAdLoader.TAG, "AdClickStart:"+ad.t());
    }

    @Override
    public void c(a_2 ad) {
        Log.i(MobPowerAdLoader.TAG, "AdClickEnd:"+ad.t());
    }
}
