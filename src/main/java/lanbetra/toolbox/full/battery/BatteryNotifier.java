/*
 * Wakes a thread blocked on the activity's lock object; this is how BatteryScanTask resumes after
 * it pauses for each killed app.
 */
package lanbetra.toolbox.full.battery;

class BatteryNotifier
  implements BatteryUpdateListener
{
  final BatteryActivity activity;

  BatteryNotifier(BatteryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onNotify()
  {
    try
    {
      synchronized (this.activity.lock)
      {
        // notify must be called while holding the same monitor, hence the synchronized block; only
        // one waiting thread is woken.
        this.activity.lock.notify();
        return;
      }
    }
    catch (Exception e)
    {
    }
  }
}
