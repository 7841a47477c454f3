/*
 * FileFilter for listing the numbered per-core CPU folders.
 */
package util.os.hardware;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core folders cpu0, cpu1, ... of /sys/devices/system/cpu.
 */
class CpuDirFilter implements FileFilter {

    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        // matches() needs the whole name to fit, so cpu0 and cpu12 pass while cpufreq and cpuidle
        // do not.
        return CPU_DIR.matcher(file.getName()).matches();
    }
}
