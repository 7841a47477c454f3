/*
 * Ad callback for the result screens, keyed by an int type: 0 clean, 1 boost, 2 home, 3 battery, 4
 * cpu, as the logged event names show. onShow logs one event per type to both EventTracker and the
 * Facebook AppEventsLogger. onClose removes nothing itself. When the adapter allows closing and
 * has a close view, it stores the close time under a per-type key and attaches the matching close
 * listener, which removes the ad row when the view is tapped.
 */
package lanbetra.toolbox.full.result;

import com.facebook.appevents.AppEventsLogger;

import app.analytics.EventTracker;

import base.util.TimeUpPrefs;

import lanbetra.luckad.ad.admob.AdActionListener;

class ResultAdListener implements AdActionListener {

    /**
     * The close listeners read this field through this instance to call removeItem and get the
     * context.
     */
    final ResultAdapter adHolder;
    /**
     * Selects both the logged event and the close-time key.
     */
    final int type;

    ResultAdListener(ResultAdapter adHolder, int type) {
        this.adHolder = adHolder;
        this.type = type;
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onShow() {
        // Any type outside 0 to 4 logs nothing.
        switch (this.type) {
            case 0: {
                EventTracker.logEvent(this.adHolder.getContext(), "V1_Clean_Result_AdmobClick");
                AppEventsLogger.newLogger(this.adHolder.getContext()).logEvent("V1_Clean_Result_AdmobClick");
                break;
            }

            case 1: {
                EventTracker.logEvent(this.adHolder.getContext(), "V1_Boost_Result_AD");
                AppEventsLogger.newLogger(this.adHolder.getContext()).logEvent("V1_Boost_Result_AD");
                break;
            }

            case 2: {
                EventTracker.logEvent(this.adHolder.getContext(), "V1_Home_Result_AD");
                AppEventsLogger.newLogger(this.adHolder.getContext()).logEvent("V1_Home_Result_AD");
                break;
            }

            case 3: {
                EventTracker.logEvent(this.adHolder.getContext(), "V1_Battery_Result_AD");
                AppEventsLogger.newLogger(this.adHolder.getContext()).logEvent("V1_Battery_Result_AD");
                break;
            }

            case 4: {
                EventTracker.logEvent(this.adHolder.getContext(), "V1_Cpu_Result_AD");
                AppEventsLogger.newLogger(this.adHolder.getContext()).logEvent("V1_Cpu_Result_AD");
                break;
            }
        }
    }

    @Override
    public void onClose() {
        switch (this.type) {
            case 0: {
                // Both checks gate the whole step: with closing disabled or no close view, no time
                // is recorded and no listener is set.
                if (this.adHolder.adCloseEnabled) {
                    if (this.adHolder.adCloseView != null) {
                        // The time is marked when onClose fires, not when the user later taps the
                        // view.
                        TimeUpPrefs.markTime(this.adHolder.getContext(), "key_clean_result_ad_close_time");
                        this.adHolder.adCloseView.setOnClickListener(new CleanAdCloseListener(this));
                    }
                }

                break;
            }

            case 1: {
                if (this.adHolder.adCloseEnabled) {
                    if (this.adHolder.adCloseView != null) {
                        TimeUpPrefs.markTime(this.adHolder.getContext(), "key_boost_result_ad_close_time");
                        this.adHolder.adCloseView.setOnClickListener(new BoostAdCloseListener(this));
                    }
                }

                break;
            }

            case 2: {
                if (this.adHolder.adCloseEnabled) {
                    if (this.adHolder.adCloseView != null) {
                        // Home stores its time under a "main" key rather than a "home" one, so
                        // anything reading this time must use this exact string.
                        TimeUpPrefs.markTime(this.adHolder.getContext(), "key_main_result_ad_close_time");
                        // HomeAdCloseListener removes the last row, while the other four remove
                        // row 0.
                        this.adHolder.adCloseView.setOnClickListener(new HomeAdCloseListener(this));
                    }
                }

                break;
            }

            case 3: {
                if (this.adHolder.adCloseEnabled) {
                    if (this.adHolder.adCloseView != null) {
                        TimeUpPrefs.markTime(this.adHolder.getContext(), "key_battery_result_ad_close_time");
                        this.adHolder.adCloseView.setOnClickListener(new BatteryAdCloseListener(this));
                    }
                }
                break;
            }

            case 4: {
                if (this.adHolder.adCloseEnabled) {
                    if (this.adHolder.adCloseView != null) {
                        TimeUpPrefs.markTime(this.adHolder.getContext(), "key_cpu_result_ad_close_time");
                        this.adHolder.adCloseView.setOnClickListener(new CpuAdCloseListener(this));
                    }
                }
                break;
            }
        }
    }
}
