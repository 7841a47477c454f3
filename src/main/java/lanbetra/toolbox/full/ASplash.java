/*
 * Shows the splash layout, then after one second, on a Handler bound to the main looper, starts
 * the launch-ad screen and finishes itself.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.splashscreenad.SplashScreenAdActivity;

/**
 * The launcher screen: shows the app's name for a moment, then the launch ad, which opens the
 * home screen.
 */
public class ASplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ASplash.this, SplashScreenAdActivity.class));
                // Finishing removes the splash from the back stack, so Back from the ad screen
                // never returns here.
                finish();
            }
        }, 1000L);
    }
}
