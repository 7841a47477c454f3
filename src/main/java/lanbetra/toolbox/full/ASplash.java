package lanbetra.toolbox.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.topcleaner.booster.R;

/**
 * The launcher screen: shows the app's name for a moment, then opens the home screen.
 */
public class ASplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ASplash.this, AMain2.class));
                finish();
            }
        }, 1000L);
    }
}
