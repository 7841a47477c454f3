/*
 * Reports memory sizes in bytes: the device total from /proc/meminfo, and the available system
 * memory and a process's proportional set size from ActivityManager.
 */
package util.os.hardware;

import android.app.ActivityManager;
import android.content.Context;

import base.util.IoUtil;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryStats {

    private final static String tag = MemoryStats.class.getSimpleName();

    // Reads MemTotal (in kB) from the first line of meminfo and returns it in bytes
    public static long getTotalMemory() {
        long result = -1;
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/meminfo");
            br = new BufferedReader(fr);
            String text = br.readLine();
            // Example: a line of MemTotal, spaces, 3825188 and kB loses its spaces, letters and
            // colon to become 3825188, which times 1024 is 3916992512 bytes; any failure returns
            // -1.
            text = text.replaceAll("\\s+", "");
            text = text.replaceAll("[a-zA-Z]", "");
            text = text.replaceAll(":", "");
            result = Math.abs(Long.parseLong(text));
            result *= 1024;
        } catch (Throwable ignore) {
        } finally {
            IoUtil.close(fr);
            IoUtil.close(br);
        }
        return result;
    }

    public static long getAvailableMemory(Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is already in bytes, so no scaling is applied.
        return Math.abs(info.availMem);
    }

    public static long getProcessMemory(Context context, int pid) {
        long mem = 0;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            android.os.Debug.MemoryInfo[] procMemInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            android.os.Debug.MemoryInfo minfo = procMemInfo[0];
            // getTotalPss is in kilobytes, and the long 1024L keeps the multiplication from
            // overflowing int; any failure returns 0.
            mem = minfo.getTotalPss() * 1024L;
        } catch (Throwable ignore) {
        }
        return mem;
    }
}
