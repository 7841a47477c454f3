/*
 * Holds, process-wide, RAM and battery figures that loadFromBundle restores from a saved Bundle.
 */
package lanbetra.toolbox.full.boost;

import android.os.Bundle;

public class BoostStatsHolder {
    public long freeRam;
    public long totalRam;
    public int batteryLevel;
    public int batteryScale;
    public float batteryTemp;
    private static BoostStatsHolder instance;
    public static final String logTag = BoostStatsHolder.class.getSimpleName();
    
    private BoostStatsHolder() {}

    public static BoostStatsHolder getInstance() {
    	if (instance == null) {
    		instance = new BoostStatsHolder();
    	}
    	return instance;
    }

    /**
     * Missing keys read as 0 under Bundle's defaults, and a null bundle throws
     * NullPointerException.
     */
    public void loadFromBundle(Bundle savedInstanceState) {
    	freeRam = savedInstanceState.getLong("freeRam");
        totalRam = savedInstanceState.getLong("totalRam");
        batteryLevel = savedInstanceState.getInt("batteryLevel");
        batteryScale = savedInstanceState.getInt("batteryScale");
        // The temperature is stored in tenths, e.g. 367 gives 36.7.
        batteryTemp = savedInstanceState.getInt("batteryTemp") / 10f;
    }
    
}
