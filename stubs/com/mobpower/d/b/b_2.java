package com.mobpower.d.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mobpower.c.a_2;
import com.mobpower.c.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MobPower, an outside ad network: the native ad loader (the SDK's obfuscated names). A load answers with count ads unless a
 * test's own call to failWith makes the network fail it; a tap on a registered view is a click.
 */
public class b_2 {

    private static int failure = -1;

    private final String placementId;
    private final int count;
    private c listener;

    public b_2(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    /**
     * Makes every later load fail with errorCode; -1 lets them load again.
     */
    public static void failWith(int errorCode) {
        failure = errorCode;
    }

    /** Prepares the loader. */
    public void a() {
    }

    /** Sets the listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Loads the ads. */
    public void b() {
        final int error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error >= 0) {
                    listener.a(new com.mobpower.c.b_2(error, "Stand-in network failure " + error));
                    return;
                }
                List<a_2> ads = new ArrayList<a_2>();
                for (int i = 1; i <= count; i++) {
                    ads.add(new a_2(placementId, i));
                }
                listener.a(ads);
                listener.a();
            }
        });
    }

    /** Registers view as the ad's clickable view. */
    public void a(final a_2 ad, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(ad);
                    listener.a(ad);
                    listener.c(ad);
                }
            }
        });
    }
}
