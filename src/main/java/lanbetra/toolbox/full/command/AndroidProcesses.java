/*
 * Lists the numeric entries of /proc and reads each one's cmdline. It keeps those whose first
 * argument looks like an app package name, with an optional ":process" suffix. Entries that cannot
 * be read are skipped instead of failing the whole list.
 */
package lanbetra.toolbox.full.command;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app processes running on the device, read from /proc.
 */
public final class AndroidProcesses {

    private AndroidProcesses() {
    }

    /**
     * One AndroidAppProcess for each process whose command line is an app's package name.
     */
    public static List getRunningAppProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
        File[] dirs = new File("/proc").listFiles();
        // listFiles gives null if /proc cannot be read, and the result is then an empty list.
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            // Only numeric names are processes. Entries such as "self" or "meminfo" are passed
            // over.
            if (!dir.getName().matches("[0-9]+")) {
                continue;
            }
            String name = readCommandLine(new File(dir, "cmdline"));
            // The name needs a letter first and at least one dot. "com.example.app:remote" passes,
            // while "zygote" and "/system/bin/sh" do not.
            if (name != null && name.matches("[a-zA-Z][\\w]*(\\.[\\w]+)+(:[\\w.]+)?")) {
                processes.add(new AndroidAppProcess(Integer.parseInt(dir.getName()), name));
            }
        }
        return processes;
    }

    private static String readCommandLine(File file) {
        // Only one read of up to 256 bytes is made, so a longer command line is cut short.
        byte[] buffer = new byte[256];
        try (FileInputStream in = new FileInputStream(file)) {
            int length = in.read(buffer);
            if (length <= 0) {
                return null;
            }
            int end = 0;
            // cmdline holds the arguments separated by NUL bytes. Stopping at the first NUL keeps
            // only the program name.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (Exception e) {
            return null;
        }
    }
}
