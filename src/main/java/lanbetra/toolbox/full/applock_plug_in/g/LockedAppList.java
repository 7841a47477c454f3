/*
 * Holds one shared array of package names, empty at start; it is public, static and not final, so
 * any code may read or replace it.
 */
package lanbetra.toolbox.full.applock_plug_in.g;

/**
 * The packages that are locked and unlocked together with this app. The code names none, so the
 * list is empty.
 */
public class LockedAppList {

    public static String[] packageNames = new String[0];
}
