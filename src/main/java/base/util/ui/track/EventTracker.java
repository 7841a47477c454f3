/*
 * Process-wide singleton holding a bounded, timestamped log of recent events. track prefixes each
 * entry with the local time as HH:mm:ss and drops the oldest entry once more than MAX_EVENTS are
 * held, trackScreen tags screen entries, and getEventLog joins them oldest first, one per line.
 * Every access to the list is synchronized on the one instance.
 */
package base.util.ui.track;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Keeps the last screens and events the user went through, for the crash report.
 */
public final class EventTracker {

    private static final int MAX_EVENTS = 30;

    private static EventTracker instance;

    private final LinkedList<String> events = new LinkedList<String>();

    private EventTracker() {
    }

    /**
     * The context is neither used nor kept, so every caller shares the same tracker whatever
     * context it passes.
     */
    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public synchronized void track(String event) {
        // For example, trackScreen("Main") at 14:05:09 stores "14:05:09 screen Main".
        events.add(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + " " + event);
        // Adding first and trimming afterwards keeps at most 30 entries: the 31st add evicts the
        // oldest one.
        if (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
    }

    public void trackScreen(String screen) {
        track("screen " + screen);
    }

    public synchronized String getEventLog() {
        StringBuilder log = new StringBuilder();
        for (String event : events) {
            log.append(event).append('\n');
        }
        // Empty string when nothing was tracked; otherwise every entry, the last one included,
        // ends with a newline.
        return log.toString();
    }
}
