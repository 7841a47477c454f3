/*
 * Wraps one scanned app and measures its CPU usage as the change in the process's CPU time divided
 * by the change in total CPU time between two samples. The constructor takes the first sample.
 * Each updateUsage call takes a new sample, computes the percentage and makes that sample the
 * baseline for the next call.
 */
package lanbetra.toolbox.full.cooler;

import lanbetra.toolbox.full.boost.BoostAppInfo;
import util.os.hardware.CpuStats;

class CpuUsageItem {
    BoostAppInfo info;

    long prevTotal;
    long prevIdle;
    float usage;

    final CpuCoolerActivity activity;

    CpuUsageItem(CpuCoolerActivity activity, BoostAppInfo info) {
        this.activity = activity;
        this.info = info;
        this.prevTotal = CpuStats.getProcessCpuTime(info.pid);
        this.prevIdle = CpuStats.getCpuTotalTime();
    }

    float getUsage() {
        return usage;
    }

    float updateUsage() {
        try {
            long total = -1;
            long idle = 0;
            // If the baseline process time is -1, total stays -1 and usage becomes 0. That -1 is
            // then stored, so every later call also yields 0.
            if (prevTotal != -1) {
                total = CpuStats.getProcessCpuTime(info.pid);
                idle = CpuStats.getCpuTotalTime();
            }

            // Example: process time grows by 30 and total time by 200, which gives 30*100*100/200
            // = 1500, then 1500/100 = 15 percent.
            if ((total >= 0) && (prevTotal >= 0)
                    && (total - prevTotal >= 0)
                    && (idle - prevIdle > 0)) {
                // share of the CPU time used by the process since the last sample, in percent
                usage = ((total - prevTotal) * 100L * 100.0f / (idle - prevIdle)) * 1 / 100.0f;
            } else {
                usage = 0.0f;
            }
            prevTotal = total;
            prevIdle = idle;
            // Values above 100 are capped at 100.
            if (usage > 100) {
                usage = 100;
            }
        } catch (Exception e) {
        }

        // If a CpuStats call throws, the previous usage and baselines stay as they were and the
        // old usage is returned.
        return usage;
    }

    String getPackageName() {
        return info.packageName;
    }

    String getIconPath() {
        return info.packageUri;
    }

    String getLabel() {
        return info.label;
    }
}
