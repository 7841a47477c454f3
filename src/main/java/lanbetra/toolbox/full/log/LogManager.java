/*
 * Singleton entry point for the persistent log. log stamps a message with the current time, and
 * insert echoes it to logcat and stores it through LogDatabaseHelper; both do so only while
 * enabled is true.
 */
package lanbetra.toolbox.full.log;

import android.content.Context;
import android.util.Log;

import lanbetra.toolbox.full.App;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogManager
{

    private static LogManager instance;
    private final static String TAG = LogManager.class.getSimpleName();
    private boolean enabled = false;
    private Context context;

    private LogManager()
    {
        context = App.getContext();
    }

    public static LogManager getInstance()
    {
        if (instance == null)
        {
            instance = new LogManager();
        }
        return instance;
    }

    public void log(String tag, String logStr)
    {
        if (enabled)
        {
            // The pattern gives month-day and time joined by underscores, with no year and a
            // trailing underscore.
            String timeString = new SimpleDateFormat("MM-dd_HH:mm:ss_").format(new Date()).toString();
            insert(timeString, tag, logStr);
        }
    }

    public void insert(String timeString, String tag, String logStr)
    {
        // insert checks enabled again because callers may reach it directly with their own time
        // text.
        if (enabled)
        {
            Log.i(TAG, "LG:insert " + logStr);
            LogDatabaseHelper.getInstance(getContext()).insertLog(timeString, tag, logStr);
        }
    }

    public Context getContext()
    {
        return context;
    }
}
