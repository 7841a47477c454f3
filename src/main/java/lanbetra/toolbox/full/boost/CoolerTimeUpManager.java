/*
 * Decides, as a singleton, where a cooling request lands. openCpuCoolerIfCooled checks a shared
 * cooldown key. showResultOrBoost checks this class's own timer, item list and counter to choose
 * between the result screen and ABoost2. The timer is a TimeUpPrefs timestamp that resetTimer
 * marks and cancelCooling sets to -1.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.Log;

import base.util.TimeUpPrefs;
import base.util.app.activity.ActivityLauncher;

import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class CoolerTimeUpManager {
  private static CoolerTimeUpManager instance;
  private final Context context;
  private static final String logTag = CoolerTimeUpManager.class.getSimpleName();
  /**
   * Built from the class and fragment tags, so this key differs from BatteryTimeUpManager's
   * because the class name differs.
   */
  private static final String updateTaskKey = logTag + BoostFragment.TAG + "UpdateTask";

  private List<BoostAppInfo> items = new ArrayList<>();
  private int count = 0;

  private CoolerTimeUpManager(Context context) {
    this.context = context;
  }

  public static CoolerTimeUpManager getInstance(Context context) {
    if (instance == null) {
      instance = new CoolerTimeUpManager(context);
    }
    return instance;
  }

  public List<BoostAppInfo> getItems() {
    return items;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public Context getContext() {
    return context;
  }

  public void resetTimer() {
    TimeUpPrefs.markTime(getContext(), updateTaskKey);
  }

  public void cancelCooling() {
    Log.i(logTag, "FC::cancelCooling");
    TimeUpPrefs.setTime(getContext(), updateTaskKey, -1);

  }

  public void incrementCount() {
    setCount(getCount() + 1);
  }


  public int getCount() {
    return count;
  }

  public void openCpuCoolerIfCooled() {
    // Uses a fixed five-minute window on its own preference key, not on updateTaskKey.
    if (!TimeUpPrefs.isTimeUp(getContext(), "key_cooler_list_cool_down_time", 5 * 60 * 1000)) {
      ResultHelper.showResult(getContext(), 4, 0);
    } else {
      ActivityLauncher.startActivity(getContext(), CpuCoolerActivity.class);
    }
  }

  public void showResultOrBoost() {

    // Follows the same rule as the battery manager: the result screen opens only with a nonzero
    // count, an empty list and the timer still running; otherwise ABoost2 opens.
    if (getCount() > 0
            && getItems() != null
            && isNotTimeUp()
            && getItems().isEmpty())
    {
      ResultHelper.showResult(getContext(), 1, -1);
    } else {
      ActivityLauncher.startActivity(getContext(), ABoost2.class);
    }
  }

  public boolean isNotTimeUp() {
    return !isTimeUp();
  }

  public boolean isTimeUp() {
    return isTimeUp1Min() || isTimeUp5Min();
  }

  /**
   * With items present the timer expires after one minute; with an empty list it expires after
   * five.
   */
  public boolean isTimeUp1Min() {
    return getItems() != null && getItems().size() > 0 && TimeUpPrefs.isTimeUp(getContext(), updateTaskKey, 1 * 60 * 1000);
  }

  public boolean isTimeUp5Min() {
    return getItems() != null && getItems().size() == 0 && TimeUpPrefs.isTimeUp(getContext(), updateTaskKey, 5 * 60 * 1000);
  }
}
