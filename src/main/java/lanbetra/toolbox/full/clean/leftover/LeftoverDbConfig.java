/*
 * Fixed location of the leftover database file, inherited by the database and scanner classes.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.os.Environment;

public interface LeftoverDbConfig {

    String dataDir = Environment.getDataDirectory().getAbsolutePath() + "/data/com.topcleaner.booster/";
    String dbPath=dataDir+"filepath.db";
}
