package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: an ad request. Requests succeed
 * unless a test's own call to failWith makes the network fail them.
 */
public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_UNKNOWN = 0;

    private static int failure = -1;

    private AdRequest() {
    }

    /**
     * Makes every later request fail with errorCode; -1 lets them load again.
     */
    public static void failWith(int errorCode) {
        failure = errorCode;
    }

    /**
     * Always GENDER_UNKNOWN in this stub; in AdMob it is the gender set on the builder.
     */
    public int getGender() {
        return GENDER_UNKNOWN;
    }

    /**
     * How a request went, told to whichever listener the ad has when the answer comes.
     */
    interface Outcome {
        void loaded();

        void failed(int errorCode);
    }

    /**
     * Answers on the main thread, as the network does.
     */
    static void answer(final Outcome outcome) {
        // This stub makes no network call: the outcome is only the code set by failWith, read when
        // the request is made.
        final int error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error >= 0) {
                    outcome.failed(error);
                } else {
                    outcome.loaded();
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
