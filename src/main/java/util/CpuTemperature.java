/*
 * Reads the CPU temperature from a fixed list of kernel sensor files and remembers the chosen file
 * in the shared App instance's tempPath, so later calls read only that file. Raw text is reduced
 * to digits and dots, then normalizeTemperature scales it to degrees. getTemperatureLevel turns
 * the reading into a level from 15 to 90, using App.batteryLevel when the reading is out of range.
 */
package util;

import android.text.TextUtils;

import lanbetra.toolbox.full.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CpuTemperature {
    /**
     * Candidate sensor files, scanned in this order; a later path replaces the remembered one only
     * when its reading is strictly higher.
     */
    private static String[] tempPaths = {
            "/sys/kernel/debug/tegra_thermal/temp_tj",
            "/sys/class/hwmon/hwmon0/device/temp1_input",
            "/sys/class/hwmon/hwmon1/device/soc_temp_input",
            "/sys/class/hwmon/hwmon2/device/soc_temp_input",
            "/sys/class/i2c-adapter/i2c-4/4-004c/temperature",
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/class/thermal/thermal_zone3/temp",
            "/sys/class/thermal/thermal_zone4/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone1/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/devices/system/cpu/cpufreq/cput_attributes/cur_temp",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/devices/platform/s5p-tmu/curr_temp",
            "/sys/devices/platform/s5p-tmu/temperature",
            "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
            "/sys/devices/platform/tegra_tmon/temp1_input",
    };

    public CpuTemperature() {
    }

    public static float getCpuTemperature() {
        float temp = 0;
        float result = 0;
        try {
            // An empty tempPath means no sensor has been chosen yet. Because result starts at 0, a
            // path is stored only for a reading above 0, so if every file reads 0 or fails, the
            // next call scans again.
            if (TextUtils.isEmpty(((App) App.getInstance()).tempPath)) {
                // No sensor remembered yet: take the highest reading and remember its path
                for (String path : tempPaths) {
                    File file = new File(path);
                    if (file.exists() && file.canRead()) {
                        if (file.exists() && file.canRead() && !TextUtils.isEmpty(readFileContent(file.getAbsolutePath()))) {
                            String tempStr = readFileContent(file.getAbsolutePath());
                            // Trimming drops the newline that readFileContent appends; a value
                            // with a sign or a decimal point fails isDigits, and that file is
                            // skipped.
                            if (isDigits(tempStr.trim())) {
                                tempStr = tempStr.replaceAll("[^0-9.]+", "");
                                temp = normalizeTemperature(Float.valueOf(tempStr));
                                if (temp > result) {
                                    result = temp;
                                    ((App) App.getInstance()).tempPath = path;
                                }
                            }
                        }
                    }
                }
            } else {
                // Reads only the remembered file; if it is empty or holds no digits, Float.valueOf
                // throws, the catch logs it and 0 is returned.
                String tempStr = readFileContent(((App) App.getInstance()).tempPath);
                tempStr = tempStr.replaceAll("[^0-9.]+", "");
                temp = normalizeTemperature(Float.valueOf(tempStr));
                result = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Scales raw sensor values (reported in different units) down to degrees; negatives become 0
    public static float normalizeTemperature(float temperature) {
        // Each step tests the value left by the step before: 45000, 4500 and 450 all become 45,
        // while 12345678 passes all three steps to about 12.35.
        if (temperature > 10000) {
            temperature = temperature / 1000;
        }

        if (temperature > 1000) {
            temperature = temperature / 100;
        }

        if (temperature > 100) {
            temperature = temperature / 10;
        }

        if (temperature < 0) {
            temperature = 0;
        }

        return temperature;
    }


    /**
     * Appends a newline after every line, so a one-line file holding 45000 gives 45000 plus a
     * newline; a missing or unreadable file gives an empty string instead of an exception.
     */
    public static String readFileContent(String path) {
        File file = new File(path);
        BufferedReader reader = null;
        StringBuffer buffer = new StringBuffer("");
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                buffer.append(tempString + "\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        return buffer.toString();
    }

    // Falls back to the app's stored value when the CPU reading is out of range; result is clamped to 15..90
    public static int getTemperatureLevel() {
        int cpuTemp = (int) getCpuTemperature();
        // Example: a reading of 55 gives 45 and passes through. A reading of 0 gives -10, so a
        // batteryLevel of 40 makes it 43, and a batteryLevel of 0 makes it 0, which is then raised
        // to 15.
        int level = cpuTemp - 10;
        if (level <= 0 || level >= 100) {
            if ((int) ((App) App.getInstance()).batteryLevel > 0) {
                level = (int) ((App) App.getInstance()).batteryLevel + 3;
            } else {
                level = 0;
            }
            if (level > 100) {
                level = 100;
            }
        }

        if (level <= 15) {
            level = 15;
        } else if (level >= 90) {
            level = 90;
        }

        return level;
    }

    /**
     * Null or empty gives false; otherwise the result is true only when every character is 0-9, so
     * -5 and 45.5 are rejected.
     */
    public static final boolean isDigits(String str) {
        return TextUtils.isEmpty(str) ? false : str.matches("^[0-9]*$");
    }

}
