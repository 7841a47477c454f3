/*
 * Schedules one repeating wake-up alarm per reminder type, starting SmartReminderService with the
 * type in the "reminder" extra. Each type keeps up to three stored longs. The last run time sits
 * under the type name itself and is written by recordRun. The interval and the period sit under
 * suffixed keys. checkReminder compares the time since the last run with the interval and calls
 * startReminder, which takes its first trigger from that stored last run.
 */
package lanbetra.toolbox.full.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import base.util.AppPrefs;
import base.util.Logger;

public class ReminderScheduler {

    private static ReminderScheduler instance;
    public static final String TAG = ReminderScheduler.class.getSimpleName();
    private Context context;

    private ReminderScheduler(Context context) {
        this.context = context;
    }

    /**
     * Lazily created single instance. The context from the first call is kept, and later contexts
     * are ignored.
     */
    public static ReminderScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderScheduler(context);
        }

        return instance;
    }

    private String getIntervalKey(String key) {
        return key + "_Interval";
    }

    private PendingIntent buildPendingIntent(String key) {
        Intent intent = new Intent(this.getContext(), SmartReminderService.class);
        intent.putExtra("reminder", key);
        // Intents that differ only in extras match, so each reminder type takes its own request
        // code and keeps its own alarm; FLAG_UPDATE_CURRENT swaps in the new extra.
        PendingIntent pintent = PendingIntent.getService(this.getContext(), key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pintent;
    }

    private String getPeriodKey(String key) {
        return key + "_Period";
    }

    public Context getContext() {
        return this.context;
    }

    public void setRepeatingAlarm(int type, long triggerAtTime, long intervalMillis, PendingIntent operation) {
        Logger.debug(TAG, "SR:startRepeating ");

        try {
            this.getAlarmManager().setRepeating(type, triggerAtTime, intervalMillis, operation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleRepeating(long triggerAtTime, long intervalMillis, PendingIntent operation) {
        this.setRepeatingAlarm(AlarmManager.RTC_WAKEUP, triggerAtTime, intervalMillis, operation);
    }


    public void checkReminder(String reminderType) {
        Logger.debug(TAG, "SR:check ");

        // Reminders are checked only when the RAM notification level is above -1.
        if (AppPrefs.getRamNotifLevel(this.getContext()) > -1) {
            long now = System.currentTimeMillis();
            long lastRun = this.getLastRun(reminderType);
            // abs keeps the gap positive if the clock was set back past the last run. With no run
            // recorded, lastRun is 0, so the gap is the whole epoch time and the reminder starts.
            long interval = Math.abs(now - lastRun);
            Logger.debug(TAG, "SR:check " + interval + " > " + getInterval(reminderType) + " Interval");

            if (interval > this.getInterval(reminderType)) {
                this.startReminder(reminderType);
            }
        }
    }

    public long getLastRun(String reminderType) {
        return ReminderPrefs.getLong(this.getContext(), reminderType, 0);
    }

    public AlarmManager getAlarmManager() {
        return (AlarmManager) (this.getContext().getSystemService(Context.ALARM_SERVICE));
    }

    public long getInterval(String reminderType) {
        String key = getIntervalKey(reminderType);
        // Defaults to 2 hours (7,200,000 ms) when no interval is stored.
        return ReminderPrefs.getLong(this.getContext(), key, 2 * 60 * 60 * 1000);
    }

    public void startReminder(String reminderType) {
        Logger.debug(TAG, "SR:start ");

        PendingIntent sender = buildPendingIntent(reminderType);
        long intervalMillis = getInterval(reminderType);
        long now = System.currentTimeMillis();
        long firstRun;
        long lastRun = getLastRun(reminderType);

        if (lastRun != 0) {
            // For example, a last run at 10:00 with a 2-hour interval gives a first trigger at
            // 12:00. AlarmManager fires at once for a trigger time already past.
            firstRun = lastRun + intervalMillis;
        } else {
            firstRun = now;
        }

        scheduleRepeating(firstRun, intervalMillis, sender);
    }

    public long getPeriod(String reminderType) {
        String key = getPeriodKey(reminderType);
        // Defaults to 24 hours (86,400,000 ms).
        return ReminderPrefs.getLong(this.getContext(), key, 24 * 60 * 60 * 1000);
    }

    public void recordRun(String reminderType) {
        long now = System.currentTimeMillis();
        ReminderPrefs.putLong(this.getContext(), reminderType, now);
    }
}
