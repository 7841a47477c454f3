/*
 * Logs an analytics event when a native ad on a result screen is clicked, with the event name
 * picked by the type given at construction.
 */
package lanbetra.toolbox.full.result;

import app.analytics.EventTracker;

import com.facebook.ads.Ad;

import lanbetra.luckad.ad.NativeAdClickListener;

class ResultFbClickListener implements NativeAdClickListener {

    final ResultHost host;
    final int type;

    ResultFbClickListener(ResultHost host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onNativeAdClicked(Ad ad) {
        try {
            // Types 0 to 5 map to the clean, boost, home, battery, CPU and NC result events, and
            // any other type logs nothing.
            switch (this.type) {
                case 0:
                    EventTracker.logEvent(this.host.getContext(), "V1_Clean_Result_FBclick");
                    return;
                case 1:
                    EventTracker.logEvent(this.host.getContext(), "V1_Boost_Result_FBclick");
                    return;
                case 2:
                    EventTracker.logEvent(this.host.getContext(), "V1_Home_Result_FBclick");
                    return;
                case 3:
                    EventTracker.logEvent(this.host.getContext(), "V1_Battery_Result_FBclick");
                    return;
                case 4:
                    EventTracker.logEvent(this.host.getContext(), "V1_Cpu_Result_FBclick");
                    return;
                case 5:
                    EventTracker.logEvent(this.host.getContext(), "V1_NC_Result_FBclick");
                    return;
                default:
                    return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
