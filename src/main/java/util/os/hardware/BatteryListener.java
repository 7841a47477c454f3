/*
 * Callback for battery values unpacked from a battery-changed broadcast.
 */
package util.os.hardware;

public interface BatteryListener {
    void onBatteryChanged(int level, int scale, int voltage, int temperature, int status, String technology);
}
