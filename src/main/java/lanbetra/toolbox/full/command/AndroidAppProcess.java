/*
 * Holds one process's pid and name as AndroidProcesses found them, and derives the package from
 * the name.
 */
package lanbetra.toolbox.full.command;

/**
 * A running app process read from /proc: its pid and process name.
 */
public class AndroidAppProcess {

    public final int pid;

    public final String name;

    public AndroidAppProcess(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    /**
     * The package is the process name before any ":" suffix.
     */
    public String getPackageName() {
        // For example, "com.example.app:remote" gives "com.example.app". A name with no ':' is
        // returned whole.
        return name.split(":")[0];
    }
}
