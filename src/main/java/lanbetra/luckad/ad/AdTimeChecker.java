/*
 * Throttles actions by comparing the current time with a timestamp stored in SharedPreferences,
 * under a caller-chosen file and key or a fixed pair for the recommend check. Most checks return
 * true once more than the interval has passed and then save the current time, so the next true
 * comes only after another full interval. checkHoursElapsedNoUpdate never saves, and
 * checkClickCooldown inverts the test. Every method swallows exceptions and then returns false.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AdTimeChecker {

    public static final String TAG = AdTimeChecker.class.getSimpleName();

    public AdTimeChecker() {
    }

    /**
     * With no stored value the default 0 makes the difference the whole epoch time, so the first
     * call returns true. The limit is a float: hoursToWait 1.5 gives 5,400,000 ms, and a
     * difference exactly equal to it returns false.
     */
    public static boolean checkHoursElapsed(Context context, float hoursToWait,
                                            String key, String spName) {
        boolean flag = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    spName, 0);
            long spmillies = sharedPreferences.getLong(key, 0L);
            long diff = currentTimeMillis - spmillies;
            Log.i(TAG, (new StringBuilder())
                    .append("DATA-recmd:: ").append(currentTimeMillis).append(" - ")
                    .append(spmillies).append(" = ").append(diff).toString());
            float hoursToWaitMillis = 3600000F * hoursToWait;
            if (diff > hoursToWaitMillis) {
                Log.i(TAG, "DATA-recmd : api ads: time is up");
                // commit writes synchronously, so the new timestamp is stored before true is
                // returned.
                sharedPreferences.edit().putLong(key, currentTimeMillis)
                        .commit();
                flag = true;
            } else {
                Log.i(TAG, "DATA-recmd:api ads: time isn't up");
            }
        } catch (Exception e) {
        }
        return flag;
    }

    public static boolean checkRecommendInterval(Context context,
                                                 int hoursToWait) {
        boolean flag = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "sp_name_luck_ad_recmd", 0);
            long spmillies = sharedPreferences.getLong(
                    "sp_key_last_time_recmd", 0L);
            long diff = currentTimeMillis - spmillies;
            Log.i(TAG, (new StringBuilder())
                    .append("DATA-recmd:: ").append(currentTimeMillis).append(" - ")
                    .append(spmillies).append(" = ").append(diff).toString());
            // An int hour count times a long constant is computed in long, so 24 gives 86,400,000
            // without int overflow.
            long min = hoursToWait * 3600000L;
            if (diff > min) {
                Log.i(TAG, "DATA-recmd:: time is up");
                sharedPreferences
                        .edit()
                        .putLong("sp_key_last_time_recmd", currentTimeMillis)
                        .commit();
                flag = true;
            } else {
                Log.i(TAG, "DATA-recmd:: time isn't up");
            }
        } catch (Exception exception) {
        }
        return flag;
    }

    /**
     * Same pattern in minutes: minutesToWait 60 needs more than 3,600,000 ms since the saved time.
     * It catches Throwable, not only Exception.
     */
    public static boolean checkMinutesElapsed(Context context,
                                              int minutesToWait, String key, String spName) {
        boolean flag = false;
        try {
            long curTime = System.currentTimeMillis();
            SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            long spMillies = sp.getLong(key, 0);
            long timeElapsed = curTime - spMillies;
            long millies = 60000L * minutesToWait;
            if (timeElapsed > millies) {
                sp.edit().putLong(key, curTime).commit();
                flag = true;
            }
        } catch (Throwable e) {
        }
        return flag;
    }

    /**
     * Read-only variant: it never stores the time, so once the interval has passed it keeps
     * returning true until something else writes the key.
     */
    public static boolean checkHoursElapsedNoUpdate(Context context,
                                                    float hoursToWait, String key, String spName) {
        boolean flag = false;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    spName, 0);
            long spmillies = sharedPreferences.getLong(key, 0L);
            long diff = currentTimeMillis - spmillies;
            Log.i(TAG, (new StringBuilder())
                    .append("DATA-recmd:: ").append(currentTimeMillis).append(" - ")
                    .append(spmillies).append(" = ").append(diff).toString());
            float hoursToWaitMillis = 3600000F * hoursToWait;
            if (diff > hoursToWaitMillis) {
                Log.i(TAG, "DATA-recmd : api ads: time is up");
                flag = true;
            } else {
                Log.i(TAG, "DATA-recmd:api ads: time isn't up");
            }
        } catch (Exception e) {
        }
        return flag;
    }

    public static boolean checkClickCooldown(Context context, int hoursToWait,
                                             String key, String spName) {
        boolean flag = false;
        try {
            long diff = System.currentTimeMillis();
            SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            // Defaulting to the current time makes a missing key look like a click just now:
            // elapsed is 0, the key is saved, and the result is true for any positive hoursToWait
            // but false for 0.
            long spMillies = sp.getLong(key, diff);
            long timeElapsed = diff - spMillies;
            Log.i(TAG, "LuckAdNew::CheckTime::click luckad " + diff + " - "
                    + spMillies + " = " + timeElapsed + "");
            // Only this first-time case writes; later calls never move the stored time, so the
            // window runs from the first call.
            if (diff == spMillies) {
                sp.edit().putLong(key, diff).commit();
                Log.i(TAG, "LuckAdNew::CheckTime::click luckad::first time ");
            }
            long min = hoursToWait * 3600000L;
            // True means still inside the window: with hoursToWait 2 and a time stored 1 hour ago,
            // 3,600,000 < 7,200,000 gives true.
            if (timeElapsed < min) {
                flag = true;
                Log.i(TAG, "LuckAdNew::CheckTime::click luckad::recently");
            } else {
                Log.i(TAG, "LuckAdNew::CheckTime::click luckad::no,long time");
            }
        } catch (Exception e) {
        }
        return flag;
    }

}
