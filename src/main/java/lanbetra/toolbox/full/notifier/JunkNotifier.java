/*
 * Keeps one repeating alarm for the junk reminder and posts the reminder when woken. schedule()
 * reads the level and works out the interval and the first trigger from the last recorded run.
 * notifyJunk() posts the notification and records the run, which moves the next scheduling later.
 * schedule and cancel build the same PendingIntent, so cancel matches the alarm that schedule set.
 */
package lanbetra.toolbox.full.notifier;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import base.util.AppPrefs;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.reminder.ReminderScheduler;
import lanbetra.toolbox.full.reminder.SmartReminderService;

/**
 * The junk reminder: an alarm at the interval of the junk setting wakes SmartReminderService,
 * which posts the notification that opens the junk clean.
 */
public class JunkNotifier {

    public static final String TYPE = "junk";

    /**
     * Days between reminders for each level of the junk setting; level 0 is off.
     */
    private static final int[] DAYS = {0, 1, 3, 5, 7};

    /**
     * Created on first use and then shared by every caller.
     */
    private static JunkNotifier instance;

    private final Context context;

    private JunkNotifier(Context context) {
        // The application context is kept, so the singleton does not hold on to whichever activity
        // asked first.
        this.context = context.getApplicationContext();
    }

    public static synchronized JunkNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new JunkNotifier(context);
        }
        return instance;
    }

    /**
     * Repeats the reminder at the chosen interval, counted from its last showing; before the
     * first showing, from the first scheduling, so that restarts do not put it off.
     */
    public void schedule() {
        // The junk level indexes DAYS, so it must lie between 0 and 4. Level 2, for example, gives
        // 3 × 86,400,000 ms = 259,200,000 ms, which is three days.
        long interval = DAYS[AppPrefs.getJunkNotifLevel(context)] * AlarmManager.INTERVAL_DAY;
        ReminderScheduler scheduler = ReminderScheduler.getInstance(context);
        // A first call records the current time, so the first reminder lands one interval after
        // it.
        if (scheduler.getLastRun(TYPE) == 0) {
            scheduler.recordRun(TYPE);
        }
        // If this time has already passed, the alarm manager fires straight away and then repeats
        // at the interval.
        long first = scheduler.getLastRun(TYPE) + interval;
        getAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, first, interval, buildPendingIntent());
    }

    public void cancel() {
        getAlarmManager().cancel(buildPendingIntent());
    }

    /**
     * Posts the reminder while the setting is on, and records the showing.
     */
    public void notifyJunk() {
        // Level 0 turns the reminder off, so nothing is posted or recorded.
        if (AppPrefs.getJunkNotifLevel(context) == 0) {
            return;
        }
        // Posted with id 4. The run is recorded only after the post.
        NotifierManager.getInstance(context).showNotification(4, context.getString(R.string.junk_notif_title),
                context.getString(R.string.junk_notif_text), context.getString(R.string.cg), AClean.class);
        ReminderScheduler.getInstance(context).recordRun(TYPE);
    }

    private PendingIntent buildPendingIntent() {
        Intent intent = new Intent(context, SmartReminderService.class).putExtra("reminder", TYPE);
        // Uses request code 4 with FLAG_UPDATE_CURRENT. An intent with the same component and code
        // gives the same PendingIntent with its extras refreshed, so cancel finds the alarm that
        // schedule made.
        return PendingIntent.getService(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
