/*
 * Single-method callback; BatteryNotifier implements it by waking the thread that waits on the
 * activity's lock.
 */
package lanbetra.toolbox.full.battery;

public abstract interface BatteryUpdateListener
{
  public abstract void onNotify();
}
