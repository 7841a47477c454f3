/*
 * Reads raw CPU time counters from the kernel's /proc files and counts CPU entries under sysfs.
 * The counters are cumulative since boot or process start, so only the difference between two
 * samples measures usage. Each read opens one file, parses its first line and closes it.
 */
package util.os.hardware;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CpuStats {

    public static final String tag = CpuStats.class.getSimpleName();
    private final static Map<Integer, Long> cachedTimes = new HashMap<>();
    private final static Map<Integer, Integer> cachedValues = new HashMap<>();

    // Sum of the CPU time fields of the first line of /proc/stat
    public static long getCpuTotalTime() {
        long check = 0;
        BufferedReader cpuReader = null;
        try {
            cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/stat")), 2048);
            String cpuRate = cpuReader.readLine();
            cpuReader.close();
            // The first line looks like cpu followed by two spaces and the counters. The double
            // space makes split return an empty element at index 1, so user, nice, system, idle,
            // iowait, irq and softirq sit at indexes 2 to 8.
            String[] cpuStats = cpuRate.split(" ");
            if (cpuStats.length > 8) {
                check = Long.parseLong(cpuStats[2])
                        + Long.parseLong(cpuStats[3]) + Long.parseLong(cpuStats[4])
                        + Long.parseLong(cpuStats[5]) + Long.parseLong(cpuStats[6])
                        + Long.parseLong(cpuStats[7]) + Long.parseLong(cpuStats[8]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cpuReader != null) {
                    cpuReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A missing file, a short line or a number that does not parse leaves 0.
        return check;
    }

    // Sum of the process time fields of /proc/<pid>/stat; -1 when the process no longer exists
    public static long getProcessCpuTime(int pid) {
        long progCPU = 0;
        // A pid of 0 or below returns 0 without touching /proc.
        if (pid > 0) {
            BufferedReader cpuReader = null;
            try {
                cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                        "/proc/" + pid + "/stat")), 1024);
                String cpuRate = cpuReader.readLine();
                cpuReader.close();
                // Indexes 13 to 16 are the 14th to 17th fields: the user and system time of the
                // process and of its waited-for children.
                String[] cpuStats = cpuRate.split(" ");
                if (cpuStats.length > 16) {
                    progCPU =
                            Long.parseLong(cpuStats[13]) + Long.parseLong(cpuStats[14])
                                    + Long.parseLong(cpuStats[15]) + Long.parseLong(cpuStats[16]);
                }
            } catch (FileNotFoundException e) {
                progCPU = -1;
                e.printStackTrace();
            } catch (Exception e) {
                // Other errors leave 0, because progCPU is set only after all four fields parse.
                e.printStackTrace();
            } finally {
                try {
                    if (cpuReader != null) {
                        cpuReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return progCPU;
    }

    public static int getCoreCount() {
        int count = 0;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // Counts the entries that CpuDirFilter accepts; if listFiles returns null because the
            // directory can't be listed, the resulting exception makes the count 1.
            File[] files = dir.listFiles(new CpuDirFilter());
            count = files.length;
        } catch (Exception e) {
            count = 1;
        }
        return count;
    }

}
