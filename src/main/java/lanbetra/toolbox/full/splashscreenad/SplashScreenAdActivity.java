/*
 * Shows a 300 by 250 AdMob banner over a three-second countdown ring, then opens the home screen.
 * Closing by timer, skip or any other finish goes through finish(), which starts AMain2 first, so
 * every way out leads home.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AMain2;

import util.ui.CountDownProgressView;

/**
 * The launch ad: the ad shows while the ring counts down for three seconds; the screen closes
 * when the count ends or on skip, and the home screen opens.
 */
public class SplashScreenAdActivity extends Activity {

    /**
     * How long the launch ad stays before the home screen opens.
     */
    static final long SHOW_MILLIS = 3000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad);
        AdView ad = new AdView(this);
        ad.setAdUnitId(getString(R.string.splash_ad_unit));
        // 300 by 250 is the standard medium rectangle banner size.
        ad.setAdSize(new AdSize(300, 250));
        ((ViewGroup) findViewById(R.id.splash_ad_fl)).addView(ad);
        // The ad loads in the background; the countdown does not wait for it.
        ad.loadAd(new AdRequest.Builder().build());
        CountDownProgressView progress = (CountDownProgressView) findViewById(R.id.splash_progress);
        progress.setListener(new SplashProgressListener(this));
        findViewById(R.id.splash_skip_fl).setOnClickListener(new SkipClickListener(this, progress));
        // The ring takes a percent every duration / 60 ms, so it runs out in 100 / 60 of its
        // duration: this one ends as the screen closes.
        progress.setDuration(SHOW_MILLIS * 60 / 100);
        progress.start();
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a skip already closed the screen, the timer must not call finish again and
                // open the home screen twice.
                if (!isFinishing()) {
                    finish();
                }
            }
        }, SHOW_MILLIS);
    }

    @Override
    public void finish() {
        // Every finish opens the home screen, so the splash never leaves the user with nothing.
        startActivity(new Intent(this, AMain2.class));
        super.finish();
    }
}
