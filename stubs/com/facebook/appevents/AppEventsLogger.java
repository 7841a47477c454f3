package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook's app-event analytics, an outside service: events go to logcat instead of
 * being sent.
 */
public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", eventName);
    }
}
