/*
 * Decides, as a process-wide singleton, whether a battery request goes straight to the result
 * screen or opens BatteryActivity. It keeps an in-memory list of BatteryGroup items and a counter.
 * It also stores a timestamp in TimeUpPrefs under a key built from the class and fragment tags.
 * resetTimer marks that timestamp, and the isTimeUp checks measure against it.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.Log;

import base.util.TimeUpPrefs;
import base.util.app.activity.ActivityLauncher;

import lanbetra.toolbox.full.battery.BatteryActivity;
import lanbetra.toolbox.full.battery.BatteryGroup;
import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class BatteryTimeUpManager {
  /**
   * The first getInstance call creates this instance, and the context passed in that call is the
   * one kept afterwards.
   */
  private static BatteryTimeUpManager instance;
  private final Context context;
  private static final String logTag = BatteryTimeUpManager.class.getSimpleName();
  private static final String updateTaskKey = logTag + BoostFragment.TAG + "UpdateTask";

  private List<BatteryGroup> items = new ArrayList<>();
  private int count = 0;

  private BatteryTimeUpManager(Context context) {
    this.context = context;
  }

  public static BatteryTimeUpManager getInstance(Context context) {
    if (instance == null) {
      instance = new BatteryTimeUpManager(context);
    }
    return instance;
  }

  public List<BatteryGroup> getItems() {
    return items;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public Context getContext() {
    return context;
  }

  public void resetTimer() {
    Log.e(logTag, "resetTimeUp: ");
    TimeUpPrefs.markTime(getContext(), updateTaskKey);
  }

  public void incrementCount() {
    setCount(getCount() + 1);
  }

  public int getCount() {
    return count;
  }

  /**
   * The result screen is shown only when at least one run has been counted, the list exists and is
   * empty, and the timer has not expired. For example, with a count of 2 and an empty list, the
   * result screen opens if TimeUpPrefs reports the five-minute window unexpired; otherwise
   * BatteryActivity opens.
   */
  public void showResultOrBattery() {

    if (getCount() > 0
      && getItems() != null
      && isNotTimeUp()
      && getItems().isEmpty()) {

      ResultHelper.showResult(getContext(), 3, -1);
    } else {
      ActivityLauncher.startActivity(getContext(), BatteryActivity.class);
    }
  }

  public boolean isNotTimeUp() {
    return !isTimeUp();
  }

  public boolean isTimeUp() {
    Log.e(logTag, "isTimeUp: isTimeUp1Min = " + isTimeUp1Min());
    Log.e(logTag, "isTimeUp: isTimeUp5Min = " + isTimeUp5Min());
    // The window depends on the list size: one minute when items exist and five minutes when the
    // list is empty. A null list never counts as time up.
    return isTimeUp1Min() || isTimeUp5Min();
  }

  public boolean isTimeUp1Min() {
    return getItems() != null && getItems().size() > 0 && TimeUpPrefs.isTimeUp(getContext(), updateTaskKey, 1 * 60 * 1000);
  }

  public boolean isTimeUp5Min() {
    return getItems() != null && getItems().size() == 0 && TimeUpPrefs.isTimeUp(getContext(), updateTaskKey, 5 * 60 * 1000);
  }
}
