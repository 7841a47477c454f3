/*
 * Reacts to connectivity broadcasts by checking for a usable network and, if the ad list held by
 * LuckAdManager is null or empty, possibly asking it to refresh. A refresh is requested only when
 * the configured number of hours has passed since the last recorded time in shared preferences,
 * and only when no update is already running. The time check also records the new time.
 */
package lanbetra.luckad.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AdsNetChangedReceiver extends BroadcastReceiver {
    public static final String TAG = AdsNetChangedReceiver.class.getSimpleName();

    /**
     * The method returns true only when strictly more than intervalHours hours have passed since
     * the stored time. When it returns true it also stores now, so a true result starts a new
     * interval. With no stored time the default 0 makes the first call true. Any exception yields
     * false.
     */
    private boolean isIntervalElapsed(Context context, int intervalHours) {
        try {
            long now = System.currentTimeMillis();
            SharedPreferences sp = context.getSharedPreferences("sp_name_luck_ad", Context.MODE_PRIVATE);
            long lastTime = sp.getLong("sp_key_last_time", 0L);
            long realInterval = now - lastTime;
            Log.i(TAG, "DATA:: " + now + " - " + lastTime + " = " + realInterval);
            // The cast to long happens before the multiplication, which avoids int overflow. For
            // example, 6 hours becomes 21,600,000 ms.
            if (realInterval > ((long) intervalHours) * 60 * 60 * 1000) {
                Log.i(TAG, "DATA:: time is up");
                sp.edit().putLong("sp_key_last_time", now).commit();
                return true;
            }
            Log.i(TAG, "DATA:: time isn't up");
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // When there is no active network, or it is unavailable, the method returns without
            // reading or writing the stored time.
            if (info == null || !info.isAvailable()) {
                Log.d(AdsNetChangedReceiver.TAG, "DATA:: 没有可用网络！");
                return;
            }
            Log.d(AdsNetChangedReceiver.TAG, "DATA:: 有网络！");
            if (LuckAdManager.getInstance(context).getAdList() == null
                    || LuckAdManager.getInstance(context).getAdList().size() == 0) {
                // The interval check runs before isUpdating. Because of this order, the timestamp
                // is renewed even when an update is already running and no request is made here.
                if (!isIntervalElapsed(context, LuckAdManager.getInstance(context).getUpdateIntervalHours())) {
                    Log.d(TAG, "DATA:: ignore as !isTimeUp");
                } else if (!LuckAdManager.getInstance(context).isUpdating()) {
                    Log.d(AdsNetChangedReceiver.TAG, "DATA:: 为空必须更新！");
                    LuckAdManager.getInstance(context).requestUpdate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (VerifyError e2) {
            e2.printStackTrace();
        }
    }
}
